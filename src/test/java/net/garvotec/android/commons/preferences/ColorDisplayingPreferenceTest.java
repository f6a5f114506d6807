/*
 * Builds a ColorDisplayingPreference under Robolectric with only a title set and checks the row it
 * inflates: the title text view, and the summary and colour rectangle reached through
 * package-visible fields. It also checks that a second getView call hands back the same view
 * object.
 */
package net.garvotec.android.commons.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The colour row: its title beside the colour rectangle, the colour code as summary, one view kept. */
@RunWith(RobolectricTestRunner.class)
public class ColorDisplayingPreferenceTest {

    @Test
    public void showsTheTitleBesideTheColourAndItsCode() {
        Context context = RuntimeEnvironment.getApplication();
        ColorDisplayingPreference preference = new ColorDisplayingPreference(context);
        preference.setTitle("Clock colour");

        // A null convertView leaves the preference to supply its own row; the FrameLayout serves
        // only as the parent.
        View view = preference.getView(null, new FrameLayout(context));

        assertEquals("Clock colour", ((TextView) view.findViewById(android.R.id.title)).getText().toString());
        // With no colour set the colour is 0, so the summary reads as eight zero hex digits after
        // the hash.
        assertEquals("#00000000", preference.summaryView.getText().toString());
        assertEquals(0, preference.colorRectangle.getColor());
        // Although null is passed again, the same instance comes back, so the preference keeps its
        // one row instead of inflating a new one.
        assertSame(view, preference.getView(null, new FrameLayout(context)));
    }
}
