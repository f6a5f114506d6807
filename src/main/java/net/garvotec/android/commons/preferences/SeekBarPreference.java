/*
 * Preference row with a 0–100 seek bar whose value is snapped to multiples of 5 and stored as an
 * int. At startup, onGetDefaultValue clamps and rounds the XML default, and onSetInitialValue then
 * fills value. onCreateView inflates the layout once, caches it for getView and pushes value and
 * enabled into the bar. Each drag runs onProgressChanged, which persists the value, updates the
 * label, calls the listener kept in this class's own field and notifies the hierarchy.
 */
package net.garvotec.android.commons.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import net.garvotec.android.worldclock.R;

public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener {

    public LinearLayout rootView;
    public SeekBar seekBar;
    public TextView valueView;
    public TextView titleView;
    /**
     * Declared as a float, but only whole snapped or persisted ints are assigned to it; it stays
     * 50 until onSetInitialValue runs.
     */
    public float value = 50F;
    /**
     * Mirrored here so that onCreateView can apply it to a bar inflated after setEnabled was
     * called.
     */
    public boolean enabled = true;
    public Preference.OnPreferenceChangeListener preferenceChangeListener;

    public SeekBarPreference(Context context) {
        super(context);
    }

    public SeekBarPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SeekBarPreference(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public final Preference.OnPreferenceChangeListener getOnPreferenceChangeListener() {
        return this.preferenceChangeListener;
    }

    @Override
    public final View getView(final View convertView, final ViewGroup parent) {
        if (rootView == null) {
            return onCreateView(parent);
        }
        return rootView;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final View onCreateView(final ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = (LinearLayout) inflater.inflate(R.layout
                .seekbar_preference, parent, false);

        seekBar = rootView.findViewById(R.id.seekbar_preference_seekbar);
        // maximum should be 100; interval will be 5 so usually we'll get 0, 5, 10, .., 95, 100 in the result
        seekBar.setMax(100);
        seekBar.setProgress((int) value);
        seekBar.setOnSeekBarChangeListener(this);
        seekBar.setEnabled(enabled);

        valueView = rootView.findViewById(R.id.monitor_box);
        valueView.setText("" + seekBar.getProgress());

        titleView = rootView.findViewById(android.R.id.title);
        titleView.setText(getTitle());

        return rootView;
    }

    @Override
    public final Object onGetDefaultValue(final TypedArray typedArray, final int index) {
        // A missing attribute gives 50; out-of-range values clamp, for example 130 to 100 and -4
        // to 0.
        int defValue = typedArray.getInt(index, 50);

        if (defValue > 100) {
            defValue = 100;
        } else if (defValue < 0) {
            defValue = 0;
        } else if (defValue % 5 != 0) {
            // round to the nearest multiple of 5
            defValue += 5 / 2;
            // 5 / 2 is the integer 2, so 13 becomes 15/5*5 = 15 and 12 becomes 14/5*5 = 10.
            defValue /= 5;
            defValue *= 5;
        }

        return defValue;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        int snappedProgress = progress;
        // Uses the same add 2, divide, multiply rounding: 7 gives 5, 8 gives 10 and 99 gives 100,
        // and with max 100 the result never exceeds 100. The bar's own position stays at the raw
        // progress.
        snappedProgress += 5 / 2;
        snappedProgress /= 5;
        snappedProgress *= 5;
        this.value = snappedProgress;
        persistInt(snappedProgress);
        this.valueView.setText("" + snappedProgress);

        // The listener's boolean result is not read, and the value has already been persisted by
        // this point.
        if (preferenceChangeListener != null) {
            preferenceChangeListener.onPreferenceChange(this, snappedProgress);
        }

        notifyChanged();
    }

    @Override
    public final void onSetInitialValue(final boolean restoreValue, final Object defaultValue) {
        int value;

        // Restoring reads the stored int, or 50 if none is stored. Otherwise defaultValue must be
        // the Integer from onGetDefaultValue, and it is written to storage so later restores find
        // it.
        if (restoreValue) {
            value = getPersistedInt(50);
        } else {
            value = (Integer) defaultValue;
        }

        if (!restoreValue) {
            persistInt(value);
        }

        this.value = value;
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public final void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);

        this.enabled = enabled;

        // These views are null before onCreateView, so only views that are already inflated get
        // updated here.
        if (seekBar != null) {
            seekBar.setEnabled(enabled);
        }

        if (titleView != null) {
            titleView.setEnabled(enabled);
        }

        if (valueView != null) {
            valueView.setEnabled(enabled);
        }
    }

    @Override
    public final void setOnPreferenceChangeListener(final Preference.OnPreferenceChangeListener preferenceChangeListener) {
        this.preferenceChangeListener = preferenceChangeListener;
    }
}
