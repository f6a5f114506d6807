/*
 * Preference row that inflates its own layout once, caches it in rootView and hands the same view
 * back on every later getView call, ignoring convertView. Inflation looks up a color rectangle and
 * the standard title and summary views. When the rectangle exists, it is filled with color value
 * 0, the summary shows that value as hex, and listeners are notified.
 */
package net.garvotec.android.commons.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.garvotec.android.commons.components.ColorRectangle;
import net.garvotec.android.worldclock.R;

/**
 * Simple preference that can draw a rectangle filled with color next to text label and summary
 */
public class ColorDisplayingPreference extends Preference implements Comparable<Preference> {

    /**
     * Null until onCreateView runs; getView checks it to choose between inflating and reusing.
     */
    public LinearLayout rootView;
    public ColorRectangle colorRectangle;
    public TextView titleView;
    public TextView summaryView;

    public ColorDisplayingPreference(Context context) {
        super(context);
        rootView = null;
    }

    public ColorDisplayingPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        rootView = null;
    }

    public ColorDisplayingPreference(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public final View getView(final View convertView, final ViewGroup parent) {
        if (rootView == null) {
            return onCreateView(parent);
        }
        return this.rootView;
    }

    @Override
    public final View onCreateView(final ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = (LinearLayout) inflater.inflate(R.layout.color_displaying_preference, parent, false);

        colorRectangle = rootView.findViewById(R.id.color_preference_color_rectangle);

        titleView = rootView.findViewById(android.R.id.title);
        summaryView = rootView.findViewById(android.R.id.summary);

        // The summary is written only when the layout holds the rectangle; %08X pads to eight hex
        // digits, so 0 becomes "#00000000".
        if (colorRectangle != null) {
            int value = 0;
            colorRectangle.setBackgroundColor(value);
            summaryView.setText(String.format("#%08X", value));
            notifyChanged();
        }

        // The title is set whether or not the rectangle branch ran.
        titleView.setText(getTitle());

        return rootView;
    }
}
