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

    private FrameLayout imageView = null;
    private Drawable imageDrawable = null;
    private LinearLayout mainLayout = null;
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

        LinearLayout.LayoutParams frameLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        frameLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        frameLayoutParams.weight = 1;

        imageView = new FrameLayout(getContext());
        if (getImageDrawable() != null) {
            imageView.setBackgroundDrawable(getImageDrawable());
        }
        imageView.setLayoutParams(frameLayoutParams);
        updateHeight(height);

        mainLayout.setPadding(0, 0, 0, 0);
        mainLayout.setOrientation(LinearLayout.HORIZONTAL);
        mainLayout.addView(imageView);
        mainLayout.setId(android.R.id.widget_frame);

        return mainLayout;
    }

    public Drawable getImageDrawable() {
        return imageDrawable;
    }

    public void setImageDrawable(Drawable imageDrawable) {
        this.imageDrawable = imageDrawable;
        if (imageView != null) {
            imageView.setBackgroundDrawable(imageDrawable);
        }
    }

    /**
     * Set the height of this widget in pixels.
     *
     * @param height height in pixels
     */
    public void setPreferenceHeight(Integer height) {
        this.height = height;
        if (imageView != null) {
            updateHeight(height);
        }
    }

    private void updateHeight(Integer height) {
        if (height != null) {
            imageView.getLayoutParams().height = height;
            imageView.invalidate();
        }
    }

}
