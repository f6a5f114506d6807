/*
 * Renders a preference row as a single button labelled with the preference title, which notifies a
 * registered listener when tapped. onCreateView builds a horizontal layout around the button. The
 * click handler reads the listener field only at click time, so a listener set before or after the
 * view is built is used. With no listener set, a click does nothing.
 */
package net.garvotec.android.commons.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Button within a preference screen, labelled with the preference title.
 */
public class SaveAndClosePreference extends Preference {

    private LinearLayout mainLayout = null;
    /**
     * May be null, and the click handler checks for that.
     */
    private OnButtonClickListener onButtonClickListener;

    public SaveAndClosePreference(Context context) {
        super(context);
    }

    public SaveAndClosePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SaveAndClosePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View onCreateView(final ViewGroup parent) {
        mainLayout = new LinearLayout(getContext());

        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        buttonLayoutParams.gravity = Gravity.CENTER;
        buttonLayoutParams.weight = 1;

        // Density is pixels per dp and converts the padding below. For example, at density 1.5 the
        // 5dp padding becomes (int) 7.5, which is 7 pixels.
        float density = getContext().getResources().getDisplayMetrics().density;

        Button saveButton = new Button(getContext());
        // The title is read only when the view is built, so a title changed later does not relabel
        // a button that already exists.
        saveButton.setText(getTitle());
        saveButton.setGravity(Gravity.CENTER);
        saveButton.setLayoutParams(buttonLayoutParams);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.saveAndCloseClicked();
                }
            }
        });

        // 5dp padding converted to pixels
        int padding = (int) (5 * density);
        mainLayout.setPadding(padding, padding, padding, padding);
        mainLayout.setOrientation(LinearLayout.HORIZONTAL);
        mainLayout.addView(saveButton);
        mainLayout.setId(android.R.id.widget_frame);

        return mainLayout;
    }

    /**
     * Set a listener for button clicks.
     *
     * @param onButtonClickListener onButtonClickListener
     */
    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        // Replaces any earlier listener, and passing null makes later clicks do nothing.
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * Button click listener.
     */
    public interface OnButtonClickListener {
        /** Called when the button is clicked. */
        public void saveAndCloseClicked();
    }
}
