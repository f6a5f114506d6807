package net.garvotec.android.worldclock.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.NinePatchDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import net.garvotec.android.worldclock.renderer.config.ColorPalette;
import net.garvotec.android.worldclock.renderer.config.RenderConfig;
import net.garvotec.android.worldclock.renderer.config.TimeInfo;

/**
 * Abstract renderer which is rendering text clock on the given bitmap.
 */
public abstract class AbstractRenderer {
    /**
     * Base sizes before density scaling, e.g. 156 x 96 becomes 312 x 192 at density 2.0.
     */
    public static final int PORTRAIT_MODE_WIDTH = 156;
    public static final int PORTRAIT_MODE_HEIGHT = 96;
    public static final int LANDSCAPE_MODE_WIDTH = 208;
    public static final int LANDSCAPE_MODE_HEIGH = 68;

    /**
     * All non-zero overlay colors use alpha 0x30 (48 of 255, about 19% opacity), so the 3D effect
     * only tints the background.
     */
    private static final int MY_ALPHA = 0x30000000;
    private static final int MY_WHITE = 0x30FFFFFF;
    private static final int MY_GRADIENT_WHITE = 0x30FFFFFF;
    private static final int MY_DKGRAY = 0x30202020;
    private static final int MY_GRADIENT_ALPHA = 0x30000000;
    private static final int MY_GRADIENT_BLACK = 0x30000000;
    private static final int MY_TOP_RIGHT_RIGHT = 0;
    private static final int MY_TOP_RIGHT_LEFT = 0;
    private static final int MY_BOTTOM_LEFT_RIGHT = 0;
    private static final int MY_BOTTOM_LEFT_LEFT = 0;

    private float width;
    private float height;

    /**
     * Scaling used by the renderer. Scaling is then used for creating instances of Paint and similar and has to be
     * taken into account when rendering texts or shapes on the canvas.
     */
    protected float scale;

    /**
     * Convenience method for subclasses.
     *
     * @param context application context needed for determining the scale factor
     * @param width   base width (not scaled)
     * @param height  base height (not scaled)
     */
    protected AbstractRenderer(Context context, int width, int height) {
        // Delegating first sets scale, which scaled() needs on the next two lines. For example,
        // density 1.5 and width 208 give 312.0f.
        this(context.getResources().getDisplayMetrics().density);
        this.width = scaled((float) width);
        this.height = scaled((float) height);
    }

    /**
     * Returns already scaled width.
     *
     * @return already scaled width
     */
    protected float getScaledWidth() {
        return width;
    }

    /**
     * Return already scaled height.
     *
     * @return already scaled height
     */
    protected float getScaledHeight() {
        return height;
    }

    /**
     * Internal constructor which sets the scale.
     *
     * @param scale scale factor (1.65, 2.0 etc.)
     */
    protected AbstractRenderer(float scale) {
        this.scale = scale;
    }

    /**
     * Renders bitmap that is later set into {@link android.widget.RemoteViews} and thus shown on the home screen.
     *
     * @param timeInfo time to be rendered in the clock.
     * @param colorPalette color palette for rendering to be used.
     * @param renderConfig configuration of various parameters for rendering (position, scaling... etc.)
     * @param minuteHourBackground background for either minutes or hours
     */
    public Bitmap renderPortraitMode(TimeInfo timeInfo, ColorPalette colorPalette, RenderConfig renderConfig,
                                     NinePatchDrawable minuteHourBackground) {
        // The float sizes are truncated to int, e.g. 68 at density 1.33 gives 90.44, so the bitmap
        // is 90 pixels high.
        Bitmap bitmap = createBitmap((int) getScaledWidth(), (int) getScaledHeight());
        final Canvas canvas = new Canvas(bitmap);
        // The background must be drawn before the clock so the clock content lands on top of it.
        fillBackground(getScaledWidth(), getScaledHeight(), colorPalette, renderConfig, canvas);
        renderPortraitMode(canvas, timeInfo, colorPalette, renderConfig, minuteHourBackground);
        return bitmap;
    }

    /**
     * Renders bitmap that is later set into {@link android.widget.RemoteViews} and thus shown on the home screen.
     *
     * @param timeInfo time to be rendered in the clock.
     * @param colorPalette color palette for rendering to be used.
     * @param renderConfig configuration of various parameters for rendering (position, scaling... etc.)
     * @param minuteHourBackground background for either minutes or hours
     */
    public Bitmap renderLandscapeMode(TimeInfo timeInfo, ColorPalette colorPalette, RenderConfig renderConfig,
                                      NinePatchDrawable minuteHourBackground) {
        Bitmap bitmap = createBitmap((int) getScaledWidth(), (int) getScaledHeight());
        final Canvas canvas = new Canvas(bitmap);
        fillBackground(getScaledWidth(), getScaledHeight(), colorPalette, renderConfig, canvas);
        renderLandscapeMode(canvas, timeInfo, colorPalette, renderConfig, minuteHourBackground);
        return bitmap;
    }

    /**
     * Renders landscape mode clock.
     *
     * @param timeInfo information about time of the mode being rendered
     * @param canvas Canvas to render to.
     * @param colorPalette color palette configuration
     * @param renderConfig various rendering settings
     * @param minuteHourBackground background for either minutes or hours
     */
    public abstract void renderLandscapeMode(Canvas canvas, TimeInfo timeInfo, ColorPalette colorPalette, RenderConfig renderConfig, NinePatchDrawable minuteHourBackground);

    /**
     * Renders portrait mode clock.
     *
     * @param timeInfo information about time of the mode being rendered
     * @param canvas Canvas to render to.
     * @param colorPalette color palette configuration
     * @param renderConfig various rendering settings
     * @param minuteHourBackground background for either minutes or hours
     */
    public abstract void renderPortraitMode(Canvas canvas, TimeInfo timeInfo, ColorPalette colorPalette, RenderConfig renderConfig, NinePatchDrawable minuteHourBackground);


    /**
     * Scales the given size according to currently used device scale.
     *
     * @param size discrete size (e.g. font, outer dimensions of buttons, padding etc.)
     * @return scaled discrete size.
     */
    protected int scaled(int size) {
        // Truncates toward zero, e.g. 13 at scale 1.5 gives 19, not 20.
        return (int) (((float) size) * scale);
    }

    /**
     * Scales the given size according to currently used device scale.
     *
     * @param size discrete size (e.g. font, outer dimensions of buttons, padding etc.)
     * @return scaled discrete size.
     */
    protected float scaled(float size) {
        return scale * size;
    }

    /**
     * Fills the background of the canvas, optionally adding a 3D effect.
     *
     * @param width        bitmap width
     * @param height       bitmap height
     * @param colorPalette color palette configuration
     * @param renderConfig render configuration
     * @param canvas       canvas for rendering
     */
    protected void fillBackground(float width, float height, ColorPalette colorPalette, RenderConfig renderConfig, Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        int backgroundColor = colorPalette.getBackgroundColor();
        // check if transparent
        int alpha = Color.alpha(backgroundColor);
        paint.setColor(backgroundColor);
        int backgroundRoundRect = renderConfig.getBackgroundRoundRect();

        canvas.drawRoundRect(new RectF(0, 0, width, height), backgroundRoundRect, backgroundRoundRect, paint);

        // The 3D overlay is skipped when the background is fully transparent (alpha 0).
        if (renderConfig.is3dEffect() && alpha > 0) {
            // The shader replaces the paint color, but the paint's alpha, taken from the
            // background color, still scales the gradient. The center sits above the top edge, so
            // the top-left reads lightest.
            paint.setShader(new RadialGradient(0.25f * width, -0.75f * height, 1.5f * Math.max(width, height),
                    new int[]{MY_GRADIENT_WHITE, MY_GRADIENT_ALPHA}, new float[]{0, 1}, Shader.TileMode.REPEAT));

            canvas.drawRoundRect(new RectF(0, 0, width, height), backgroundRoundRect, backgroundRoundRect, paint);

            // SW is the stroke width. Adding the -2 correction gives scaled(0.5), e.g. 1 pixel at
            // density 2.0, so the highlight hugs the top and left edges.
            float SW = scaled(2.5f);
            float NEGATIVE_CORRECTION = scaled(-2);
            float POSITIVE_CORRECTION = scaled(2);

            Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setStrokeWidth(SW);
            mPaint.setColor(MY_WHITE);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);


            Path path = new Path();
            path.moveTo(width - backgroundRoundRect + POSITIVE_CORRECTION, SW + NEGATIVE_CORRECTION);
            path.lineTo(backgroundRoundRect, SW + NEGATIVE_CORRECTION);

            RectF oval = new RectF(SW + NEGATIVE_CORRECTION, SW + NEGATIVE_CORRECTION, backgroundRoundRect * 2 + POSITIVE_CORRECTION, backgroundRoundRect * 2 + POSITIVE_CORRECTION);
            // Runs 90 degrees counter-clockwise from the top (270) to the left (180) of the corner
            // oval. forceMoveTo false joins it to the top line, giving one stroke around the
            // top-left corner.
            path.arcTo(oval, 270F, -90F, false);

            path.lineTo(SW + NEGATIVE_CORRECTION, height - backgroundRoundRect + POSITIVE_CORRECTION);

            // Top and left edges are stroked in translucent white, and bottom and right edges
            // (below) in dark gray. This gives a raised look lit from the upper left.
            canvas.drawPath(path, mPaint);

            RectF rectF = new RectF(SW + NEGATIVE_CORRECTION, height - backgroundRoundRect * 2 + NEGATIVE_CORRECTION, backgroundRoundRect * POSITIVE_CORRECTION + SW + NEGATIVE_CORRECTION, height - SW + POSITIVE_CORRECTION);
            mPaint.setColor(MY_BOTTOM_LEFT_LEFT);
            canvas.drawArc(rectF, 135f, 45f, false, mPaint);

            RectF topRightRect = new RectF(width - backgroundRoundRect * 2 + NEGATIVE_CORRECTION, SW + NEGATIVE_CORRECTION, width - SW + POSITIVE_CORRECTION, backgroundRoundRect * 2 + POSITIVE_CORRECTION);
            mPaint.setColor(MY_TOP_RIGHT_RIGHT);
            canvas.drawArc(topRightRect, 270f, 45f, false, mPaint);

            mPaint.setColor(MY_BOTTOM_LEFT_LEFT);
            canvas.drawArc(rectF, 90f, 45f, false, mPaint);

            mPaint.setColor(MY_DKGRAY);
            // The bottom edge is drawn at height - SW + 2 scaled units, so half of the
            // round-capped stroke can fall outside the bitmap.
            canvas.drawLine(backgroundRoundRect + NEGATIVE_CORRECTION, height - SW + POSITIVE_CORRECTION, width - backgroundRoundRect + POSITIVE_CORRECTION,
                    height - SW + POSITIVE_CORRECTION, mPaint);

            canvas.drawLine(width - SW + POSITIVE_CORRECTION, backgroundRoundRect + NEGATIVE_CORRECTION, width - SW + POSITIVE_CORRECTION,
                    height - backgroundRoundRect + POSITIVE_CORRECTION, mPaint);

            RectF bottomRightRect = new RectF(width - backgroundRoundRect * 2 + NEGATIVE_CORRECTION, height - backgroundRoundRect * 2 + NEGATIVE_CORRECTION, width - SW + POSITIVE_CORRECTION, height - SW + POSITIVE_CORRECTION);
            // Arc angles start at 3 o'clock and grow clockwise, so 0 to 90 covers the bottom-right
            // corner.
            canvas.drawArc(bottomRightRect, 0, 90f, false, mPaint);

            mPaint.setColor(MY_TOP_RIGHT_LEFT);
            canvas.drawArc(topRightRect, 315f, 45f, false, mPaint);
        }
    }

    protected Bitmap createBitmap(int width, int height) {
        // ARGB_8888 keeps the alpha channel so transparent backgrounds stay transparent. Width and
        // height must be positive or Bitmap.createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(
                width, height,
                Bitmap.Config.ARGB_8888
        );
        return bitmap;
    }

    protected Rect rectFtoRect(RectF minuteFrame) {
        // Each edge is truncated toward zero, e.g. 10.7 becomes 10, so the Rect can be up to one
        // pixel smaller than the RectF.
        return new Rect(
                (int) minuteFrame.left, (int) minuteFrame.top, (int) minuteFrame.right, (int) minuteFrame.bottom
        );
    }

    /**
     * Draw the given text in the given frame with the given parameters (text alignment, font size, color)
     *
     * @param frame frame to be used for rendering the text
     * @param text  text to be rendered
     * @param color text color
     * @param size  font size
     * @param c     canvas to render on
     */
    protected void centerTextInFrame(RectF frame, int text, int color, int size, Canvas c, boolean isBold, boolean removeLeadingZero) {
        centerTextInFrame(frame, formatTwoDigits(text, removeLeadingZero), color, size, c, isBold, null);
    }

    private String formatTwoDigits(int text, boolean removeLeadingZero) {
        final StringBuilder sb = new StringBuilder();
        // Values under 10 get a '0' prefix unless removeLeadingZero is set, e.g. 7 becomes "07" or
        // "7". Larger values are appended as they are.
        if (text < 10 && !removeLeadingZero) {
            sb.append('0');
        }
        sb.append(text);
        return sb.toString();
    }

    /**
     * Draw the given text in the given frame with the given parameters (text alignment, font size, color)
     *
     * @param frame frame to be used for rendering the text
     * @param text  text to be rendered
     * @param color text color
     * @param size  font size
     * @param c     canvas to render on
     */
    protected void centerTextInFrame(RectF frame, String text, int color, int size, Canvas c, boolean isBold, MaskFilter maskfilter) {
        // A fresh Paint is created per call, so the mask filter and bold typeface set below do not
        // carry over to other draws.
        Paint p = getTextPaint(color, size);
        if (maskfilter != null) {
            p.setMaskFilter(maskfilter);
        }

        if (isBold) {
            p.setTypeface(Typeface.DEFAULT_BOLD);
        }
        Paint.FontMetrics fm = p.getFontMetrics();
        // The x coordinate is the frame center because the paint uses Align.CENTER. The baseline
        // places the glyph box mid-frame, since ascent is negative. Example: top 0, bottom 40,
        // ascent -20, descent 5 gives a baseline of 27.5, and the text center is at 20.
        c.drawText(
                text,
                frame.left + ((frame.right - frame.left) / 2),
                frame.top + ((frame.bottom - frame.top - fm.ascent - fm.descent) / 2),
                p
        );
    }

    protected Paint getTextPaint(int color, int size) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(color);
        p.setStyle(Paint.Style.FILL);
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(size);
        return p;
    }

    /**
     * Creates {@link android.text.TextPaint} for use in {@link android.text.StaticLayout}.
     *
     * @param color color (see {@link android.graphics.Color})
     * @param size  size of the font (in pixels)
     * @return text paint for use in {@link android.text.StaticLayout}
     */
    protected TextPaint createTextPaint(int color, int size) {
        TextPaint headerPaint = new TextPaint();
        headerPaint.setColor(color);
        headerPaint.setTextSize(size);
        headerPaint.setAntiAlias(true);
        return headerPaint;
    }

    /**
     * Draws text over multiple lines in specified frame.
     *
     * @param frame frame for the text
     * @param text  text to draw
     * @param color color of the text (See {@link android.graphics.Color}.
     * @param size  size of the text
     * @param c     canvas to draw on
     */
    protected void drawMultilineTextInFrame(RectF frame, String text, int color, int size, Canvas c) {
        if (text != null) {
            // Null text draws nothing.
            TextPaint textPaint = createTextPaint(color, size);
            // Only the frame width limits wrapping. The frame bottom is not enforced, so long text
            // can run below it.
            StaticLayout sl = new StaticLayout(text, textPaint,
                    (int) (frame.right - frame.left),
                    Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, true);
            c.translate(frame.left, frame.top);
            sl.draw(c);
            // Reverses the translation so later draws on this canvas use the original coordinates.
            c.translate(-frame.left, -frame.top);
        }
    }

    protected void fillRect(Canvas canvas, RectF timeRect, int color) {
        Paint p = new Paint();
        p.setStyle(Paint.Style.FILL);
        // Fills with whatever ARGB color is passed in.
        p.setColor(color);
        canvas.drawRect(timeRect, p);
    }
}
