package net.garvotec.android.commons.preferences;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Preference item that displays an image within the preference hierarchy.
 */
public class ImageViewPreference extends Preference {

    private ImageView imageView = null;
    private Drawable imageDrawable = null;
    private LinearLayout mainLayout = null;
    private Integer height;

    public ImageViewPreference(Context context) {
        super(context);
    }

    public ImageViewPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View onCreateView(final ViewGroup parent) {
        mainLayout = new LinearLayout(getContext());

        LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        imageViewLayoutParams.gravity = Gravity.CENTER;
        imageViewLayoutParams.weight = 1;

        imageView = new ImageView(getContext());
        if (getImageDrawable() != null) {
            imageView.setImageDrawable(getImageDrawable());
        }
        imageView.setLayoutParams(imageViewLayoutParams);
        updateHeight(height);

        mainLayout.setPadding(0, 0, 0, 0);
        mainLayout.setOrientation(LinearLayout.HORIZONTAL);
        mainLayout.addView(imageView);
        mainLayout.setId(android.R.id.widget_frame);

        return mainLayout;
    }

    /**
     * Get the drawable used by the views in this preference. Null if none.
     *
     * @return drawable or null.
     */
    public Drawable getImageDrawable() {
        return imageDrawable;
    }

    /**
     * Set the drawable used by the views in this preference.
     *
     * @param imageDrawable drawable or null.
     */
    public void setImageDrawable(Drawable imageDrawable) {
        this.imageDrawable = imageDrawable;
        if (imageView != null) {
            imageView.setImageDrawable(imageDrawable);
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
