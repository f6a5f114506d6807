/*
 * Shows a drawable as the background of a frame that fills a preference row. The drawable and an
 * optional pixel height can be set before or after the row's view is built. Each setter stores its
 * value, onCreateView applies the stored values when it creates the frame, and later setter calls
 * update that frame directly.
 */
package net.garvotec.android.commons.preferences;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class DrawableBackgroundPreference extends Preference {

    /**
     * Null until onCreateView runs, so the setters check it and only touch the view once it
     * exists.
     */
    private FrameLayout imageFrame = null;
    private Drawable imageDrawable = null;
    private LinearLayout mainLayout = null;
    /**
     * Null keeps the FILL_PARENT height from the layout parameters.
     */
    private Integer height;

    public DrawableBackgroundPreference(Context context) {
        super(context);
    }

    public DrawableBackgroundPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableBackgroundPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View onCreateView(final ViewGroup parent) {
        mainLayout = new LinearLayout(getContext());

        LinearLayout.LayoutParams imageFrameLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        imageFrameLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // Weight 1 lets the frame take the row's remaining horizontal space.
        imageFrameLayoutParams.weight = 1;

        imageFrame = new FrameLayout(getContext());
        if (getImageDrawable() != null) {
            imageFrame.setBackgroundDrawable(getImageDrawable());
        }
        imageFrame.setLayoutParams(imageFrameLayoutParams);
        // This must come after setLayoutParams, because updateHeight writes into the frame's
        // layout parameters, which a new view does not yet have.
        updateHeight(height);

        mainLayout.setPadding(0, 0, 0, 0);
        mainLayout.setOrientation(LinearLayout.HORIZONTAL);
        mainLayout.addView(imageFrame);
        mainLayout.setId(android.R.id.widget_frame);

        return mainLayout;
    }

    public Drawable getImageDrawable() {
        return imageDrawable;
    }

    public void setImageDrawable(Drawable imageDrawable) {
        this.imageDrawable = imageDrawable;
        if (imageFrame != null) {
            imageFrame.setBackgroundDrawable(imageDrawable);
        }
    }

    /**
     * Set the height of this widget in pixels.
     *
     * @param height height in pixels
     */
    public void setPreferenceHeight(Integer height) {
        this.height = height;
        if (imageFrame != null) {
            updateHeight(height);
        }
    }

    private void updateHeight(Integer height) {
        if (height != null) {
            // For example, setPreferenceHeight(120) makes the frame 120 pixels tall, with no
            // scaling for screen density.
            imageFrame.getLayoutParams().height = height;
            imageFrame.invalidate();
        }
    }

}
