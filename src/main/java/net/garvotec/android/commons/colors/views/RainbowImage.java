/*
 * Draws a horizontal hue spectrum at full saturation and value across the view's width, and asks
 * layout for a preferred size of 120 by 20 pixels. onMeasure settles the size. onDraw then paints
 * about a hundred vertical strips, reusing the shared hsv array, paint and bounds rectangle for
 * every strip and every draw.
 */
package net.garvotec.android.commons.colors.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Renders gradient rainbow image.
 */
public class RainbowImage extends View {

    /**
     * Temporary color holder.
     */
    public final float[] hsv = new float[3];
    /**
     * Our single paint instance that we use for coloring rectangle.
     */
    public final Paint paint = new Paint();
    /**
     * Bounds which we're going to use for rendering.
     */
    public final Rect bounds = new Rect();

    /**
     * Constructor.
     *
     * @param context context to use
     * @param attrs   attributes
     */
    public RainbowImage(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Every strip is a filled rectangle, so the style is set once here instead of on each
        // draw.
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        float fWidth = getWidth();
        final int width = getWidth();
        final int height = getHeight();
        // The width is cut into 100 equal float steps. A 200 px view gets 2 px strips, and a zero
        // width draws nothing because the loop never runs.
        final float dxStep = width / 100f;
        float dxCurrent = 0;
        hsv[1] = 1;
        hsv[2] = 1;
        while (dxCurrent < fWidth) {
            bounds.left = (int) dxCurrent;
            bounds.top = 0;
            // Rounding the right edge keeps strips from leaving gaps. At 150 px the step is 1.5,
            // so the first strip covers 0 to 2 and the next covers 1 to 3.
            bounds.right = (int) (dxCurrent + dxStep + 0.5f);
            bounds.bottom = height;
            // Hue follows the strip's left edge and rises from 0 towards 360. At 200 px, the strip
            // at x = 100 gets hue 180.
            hsv[0] = 360f * dxCurrent / fWidth;
            paint.setColor(Color.HSVToColor(hsv));
            canvas.drawRect(bounds, paint);
            dxCurrent += dxStep;
        }
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // These are the sizes used when the parent leaves them open. Under AT_MOST the smaller
        // value wins, so a 300 px limit gives 120 and an 80 px limit gives 80.
        int wantWidthPx = 120;
        int wantHeightPx = 20;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int width;
        switch (widthMode) {
        case MeasureSpec.EXACTLY:
            width = widthSize;
            break;
        case MeasureSpec.AT_MOST:
            width = Math.min(widthSize, wantWidthPx);
            break;
        case MeasureSpec.UNSPECIFIED:
        default:
            width = wantWidthPx;
            break;
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int height;
        switch (heightMode) {
        case MeasureSpec.EXACTLY:
            height = heightSize;
            break;
        case MeasureSpec.AT_MOST:
            height = Math.min(wantHeightPx, heightSize);
            break;
        case MeasureSpec.UNSPECIFIED:
        default:
            height = wantHeightPx;
            break;
        }
        setMeasuredDimension(width, height);
    }
}
