/*
 * Checks that the widget-size dialog, shown over a minimal AppCompat host, lists three entries and
 * that tapping the third one hands the host a widget info naming the 2x2 widget and its configure
 * activity, after which the dialog's fragment is gone. The host stores whatever its
 * requestPinWidget callback receives, so the test can also confirm that nothing was requested
 * before the tap. findList walks the dialog's view tree to reach the list without needing its id.
 */
package dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.garvotec.android.worldclock.R;
import net.garvotec.android.worldclock.activities.ConfigureActivity_2x2;
import net.garvotec.android.worldclock.widgets.WorldClockWidget_2x2;

/** "Add widget": the chosen widget size goes to the host, which pins it. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTypeSelectionDialogTest {

    /** A host as the main screen is one: it takes the widget to pin. */
    public static class Host extends AppCompatActivity implements WidgetTypeSelectionDialog.WidgetTypeListener {
        /**
         * Stays null until the dialog calls requestPinWidget, so a null value here means no size
         * was chosen yet.
         */
        app.timezone.ui.WidgetInfo requested;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate, as AppCompat requires, so the dialog's views
            // inflate with the app's styles.
            setTheme(R.style.Theme_WorldClock_Default);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void requestPinWidget(app.timezone.ui.WidgetInfo widgetInfo) {
            requested = widgetInfo;
        }
    }

    @Test
    public void theChosenWidgetSizeIsPinnedWithItsConfigureScreen() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        WidgetTypeSelectionDialog dialog = new WidgetTypeSelectionDialog();
        dialog.setArguments(new Bundle());
        dialog.show(host.getSupportFragmentManager(), "WidgetTypeSelectionDialog");
        // show() commits its fragment transaction asynchronously, and idling the main looper runs
        // it so the dialog and its list exist.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = (RecyclerView) findList(dialog.requireDialog().getWindow().getDecorView());
        assertEquals(3, list.getAdapter().getItemCount());
        assertNull(host.requested);
        // Position 2 is the third row, which is expected to be the 2x2 size checked below.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The click's effects, which are the callback and the dismissal, may be posted, so the
        // looper is drained before asserting.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(WorldClockWidget_2x2.class, host.requested.getWidgetClass());
        assertEquals(ConfigureActivity_2x2.class, host.requested.getConfigureClass());
        assertTrue(host.getSupportFragmentManager().findFragmentByTag("WidgetTypeSelectionDialog") == null);
    }

    /**
     * Searches depth-first in child order and returns the first RecyclerView found, or null if the
     * tree holds none; a view that is neither a RecyclerView nor a ViewGroup ends its branch.
     */
    private static android.view.View findList(android.view.View view) {
        if (view instanceof RecyclerView) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
