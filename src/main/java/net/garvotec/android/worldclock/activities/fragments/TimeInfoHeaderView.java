/*
 * Row of labels, one per time zone ID, each showing that zone's upper-cased display name from
 * TimeZoneIds in the text color read from the view's styled attributes. setTimezonesList rebuilds
 * all children from scratch on each call. In the layout editor, the constructor fills the row with
 * three sample zones.
 */
package net.garvotec.android.worldclock.activities.fragments;

import settings.TimeZoneIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.garvotec.android.worldclock.R;

public class TimeInfoHeaderView extends LinearLayout {
    public final int textColor;
    public String[] timezones = new String[0];

    public TimeInfoHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // isInEditMode is true only in design tools, so on a device the row starts empty.
        if (isInEditMode()) {
            setTimezonesList(new String[]{"Europe/Berlin", "Asia/Tokyo", "America/Los_Angeles"});
        }

        // Only the first attribute of R.styleable.TimeInfoHeaderView is read, defaulting to white. recycle runs
        // in finally so the TypedArray is released even if reading throws.
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.TimeInfoHeaderView, 0, 0);

        try {
            textColor = styledAttributes.getColor(R.styleable.TimeInfoHeaderView_android_textColor, Color.WHITE);
        } finally {
            styledAttributes.recycle();
        }
    }

    public void setTimezonesList(String[] timezones) {
        this.timezones = timezones;
        // An empty array leaves no children, and the array is kept by reference, not copied.
        removeAllViews();
        for (String timezone : this.timezones) {
            TextView textView = new TextView(getContext());
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // Every label gets the same weight of 1, which splits the row evenly; for example,
            // three zones each get a third.
            layoutParams.weight = 1;
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER);
            textView.setText(TimeZoneIds.displayName(timezone).toUpperCase());
            textView.setTextColor(textColor);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            addView(textView);
        }
    }

}
