/*
 * Draws an analog clock face into a new ARGB bitmap sized in pixels from the dp size given to the
 * constructor. renderTime paints, in order, a gradient frame disc, an inner dial disc, 60 tick
 * marks, optional AM/PM and day-of-month boxes, and then the hour and minute hands with a wider
 * translucent shadow under each. Lengths in the render config are treated as designed for a
 * 72-unit-wide clock: adapt rescales them to the real width in dp, and scaled turns dp into
 * pixels. Each call builds its own paints and bitmap, so the shared state is only the fixed
 * density and pixel size.
 */
package net.garvotec.android.worldclock.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;

import net.garvotec.android.worldclock.renderer.colorpalette.AbstractAnalogClockPalette;
import net.garvotec.android.worldclock.renderer.config.AnalogClockRenderConfig;
import net.garvotec.android.worldclock.renderer.config.TimeInfo;

public class AnalogClockRenderer {
    /**
     * Display density from the context, for example 2.0 on a device with 2 pixels per dp; every
     * dp-to-pixel conversion multiplies by it.
     */
    private float scale;
    /**
     * Bitmap size in pixels, already multiplied by the density in the constructor.
     */
    private int width;
    private int height;

    public AnalogClockRenderer(Context c, int width, int height) {
        scale = c.getResources().getDisplayMetrics().density;
        this.width = scaled(width);
        this.height = scaled(height);
    }

    private int scaled(int value) {
        return (int) (scale * value);
    }

    /**
     * The dial is centred at (radius, radius), so on a non-square bitmap the clock sits in the
     * top-left square of side min(width, height) and the rest stays transparent.
     */
    public Bitmap renderTime(TimeInfo timeInfo, AnalogClockRenderConfig renderConfig, AbstractAnalogClockPalette palette) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final int shortSide = Math.min(width, height);
        int radius = shortSide / 2;
        int x = radius;
        int y = radius;
        Canvas canvas = new Canvas(bitmap);

        // The diagonal gradient runs start, end, start from the top-left corner to the opposite
        // corner of the dial square, so both corners share a colour and the middle diagonal has
        // the end colour.
        final LinearGradient dialFrameGradient = new LinearGradient(0, 0, shortSide, shortSide,
                new int[]{palette.getFrameGradientStart(), palette.getFrameGradientEnd(), palette.getFrameGradientStart()},
                new float[]{0, 0.5f, 1f}, Shader.TileMode.REPEAT);

        final Paint dialFrameBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dialFrameBackgroundPaint.setStyle(Paint.Style.FILL);
        dialFrameBackgroundPaint.setShader(dialFrameGradient);
        dialFrameBackgroundPaint.setColor(palette.getFrameLineColor());
        // The full-radius disc drawn first becomes the frame ring once the smaller dial disc
        // covers its centre.
        canvas.drawCircle(x, y, radius, dialFrameBackgroundPaint);


        // Inner dial radius, leaving a ring of the configured frame width visible around it.
        final int rFrame = radius - scaled(adapt(renderConfig.dialFrameWidth));
        final Paint dialCenterBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dialFrameBackgroundPaint.setStyle(Paint.Style.FILL);
        // The radial gradient is centred at a quarter of the centre coordinates, up and left of
        // the middle, with a radius of 2.5 times the dial radius, so the fill shades gently across
        // the face.
        final Shader radialGradient = new RadialGradient(x * 0.25f, y * 0.25f, 2.5f * rFrame, palette.getDialFillGradientStart(), palette.getDialFillGradientEnd(), Shader.TileMode.REPEAT);
        dialCenterBackgroundPaint.setShader(radialGradient);
        canvas.drawCircle(x, y, rFrame, dialCenterBackgroundPaint);

        final Paint dialPaint = new Paint();
        dialPaint.setAntiAlias(true);
        dialPaint.setColor(palette.getDialColor());
        dialPaint.setStyle(Paint.Style.STROKE);

        // Ticks run inward from 1 design unit inside the frame: short ticks are 3 units long (4
        // minus 1) and every fifth tick is 8 units long (9 minus 1).
        float rMax = radius - scaled(adapt(renderConfig.dialFrameWidth) + adapt(1f));
        float rMinSmall = radius - scaled(adapt(renderConfig.dialFrameWidth) + adapt(4f));
        float rMinMedium = radius - scaled(adapt(renderConfig.dialFrameWidth) + adapt(9f));

        final Paint paintMedium = new Paint(dialPaint);
        paintMedium.setStrokeWidth(scaled(adapt(2f)));
        final Paint paintSmall = new Paint(dialPaint);
        paintSmall.setStrokeWidth(scaled(adapt(1f)));

        // Runs i from 1 to 60 so all 60 positions are drawn; minute 60 maps to the same angle as
        // minute 0 at the top.
        for (int i = 1; i < 61; i++) {
            // Multiples of 5 are the hour marks and get the longer, thicker medium stroke.
            if (i % 5 == 0) {
                canvas.drawLine(minuteX(x, y, rMinMedium, i), minuteY(x, y, rMinMedium, i), minuteX(x, y, rMax, i), minuteY(x, y, rMax, i), paintMedium);
            } else {
                canvas.drawLine(minuteX(x, y, rMinSmall, i), minuteY(x, y, rMinSmall, i), minuteX(x, y, rMax, i), minuteY(x, y, rMax, i), paintSmall);
            }
        }

        // Both info boxes sit 0.36 of the radius from the centre, AM/PM above and the day below,
        // and are drawn before the hands so the hands pass over them.
        if (renderConfig.displayAmPm) {
            renderAMPM(canvas, x, y - radius * 0.36f, timeInfo, renderConfig, palette);
        }
        if (renderConfig.displayDayOfTheMonth) {
            renderDay(canvas, x, y + radius * 0.36f, timeInfo, renderConfig, palette);
        }

        // Hand start and end radii come from the config in design units, so a hand can start at a
        // non-zero radius and leave the centre open.
        final int rMinSmallHand = scaled(adapt(renderConfig.handSmallMin));
        final int rMaxSmallHand = scaled(adapt(renderConfig.handSmallMax));
        final int rMinBigHand = scaled(adapt(renderConfig.handBigMin));
        final int rMaxBigHand = scaled(adapt(renderConfig.handBigMax));

        // The shadow copies the medium tick paint, doubles its stroke width and uses alpha 200;
        // drawing it first at the same coordinates leaves a translucent outline around each hand.
        final Paint shadowPaint = new Paint(paintMedium);
        shadowPaint.setColor(palette.getInfoFrameShadowHigh());
        shadowPaint.setAlpha(200);
        shadowPaint.setStrokeWidth(shadowPaint.getStrokeWidth() * 2);
        // The hour angle includes the minute, so the short hand moves between hour marks through
        // the hour.
        canvas.drawLine(hourX(x, y, rMinSmallHand, timeInfo.hour, timeInfo.minute), hourY(x, y, rMinSmallHand, timeInfo.hour, timeInfo.minute), hourX(x, y, rMaxSmallHand, timeInfo.hour, timeInfo.minute), hourY(x, y, rMaxSmallHand, timeInfo.hour, timeInfo.minute), shadowPaint);
        canvas.drawLine(hourX(x, y, rMinSmallHand, timeInfo.hour, timeInfo.minute), hourY(x, y, rMinSmallHand, timeInfo.hour, timeInfo.minute), hourX(x, y, rMaxSmallHand, timeInfo.hour, timeInfo.minute), hourY(x, y, rMaxSmallHand, timeInfo.hour, timeInfo.minute), paintMedium);

        canvas.drawLine(minuteX(x, y, rMinBigHand, timeInfo.minute), minuteY(x, y, rMinBigHand, timeInfo.minute), minuteX(x, y, rMaxBigHand, timeInfo.minute), minuteY(x, y, rMaxBigHand, timeInfo.minute), shadowPaint);
        canvas.drawLine(minuteX(x, y, rMinBigHand, timeInfo.minute), minuteY(x, y, rMinBigHand, timeInfo.minute), minuteX(x, y, rMaxBigHand, timeInfo.minute), minuteY(x, y, rMaxBigHand, timeInfo.minute), paintMedium);


        return bitmap;
    }

    // converts a size designed for a 72-unit wide clock to the actual width
    private float adapt(float value) {
        // Worked example: a 72 dp clock at density 2 has width 144, so adapt(4f) = 144 * 4 / 72 /
        // 2 = 4 dp and scaled gives 8 px; a 144 dp clock gives 8 dp and 16 px.
        return (float) (width * value / 72.0 / scale);
    }

    /**
     * Same conversion for int input; the cast truncates toward zero, so small values can drop to 0
     * on narrow clocks.
     */
    private int adapt(int value) {
        return (int) (width * value / 72.0 / scale);
    }

    private float scaled(float value) {
        return scale * value;
    }

    /**
     * Maps minute 0 to minus pi/2, which points straight up because canvas y grows downward;
     * minute 15 maps to 0, which points right.
     */
    private double minuteToAngle(double minute) {
        return 2 * minute * Math.PI / 60 - Math.PI / 2;
    }

    private float minuteX(int x, int y, float r, int minute) {
        final double angle = minuteToAngle(minute);
        return (float) (x + Math.cos(angle) * r);
    }

    private float minuteY(int x, int y, float r, int minute) {
        final double angle = minuteToAngle(minute);
        return (float) (y + Math.sin(angle) * r);
    }

    private double hourToAngle(double hour, double minute) {
        // Example: hour 3 and minute 30 give (0.5 + 3) * pi / 6 - pi / 2 = pi / 12, just past the
        // 3 o'clock mark; hours from 12 to 23 land on the same positions because cos and sin
        // repeat every 2 pi.
        return (minute / 60 + hour) * 2 * Math.PI / 12 - Math.PI / 2;
    }

    private float hourX(int x, int y, int r, int hour, int minute) {
        final double angle = hourToAngle(hour, minute);
        return (float) (x + Math.cos(angle) * r);
    }

    private float hourY(int x, int y, int r, int hour, int minute) {
        final double angle = hourToAngle(hour, minute);
        return (float) (y + Math.sin(angle) * r);
    }

    private void renderAMPM(Canvas canvas, float x, float y, TimeInfo timeInfo, AnalogClockRenderConfig renderConfig, AbstractAnalogClockPalette palette) {
        renderString(canvas, x, y, timeInfo.amPm, renderConfig, palette);
    }

    private void renderDay(Canvas canvas, float x, float y, TimeInfo timeInfo, AnalogClockRenderConfig renderConfig, AbstractAnalogClockPalette palette) {
        renderString(canvas, x, y, Integer.toString(timeInfo.dayOfTheMonth), renderConfig, palette);
    }

    private void renderString(Canvas canvas, float x, float y, String text, AnalogClockRenderConfig renderConfig, AbstractAnalogClockPalette palette) {
        // Applying scaled before adapt gives the same value as the other order, because adapt
        // divides by the same density that scaled multiplies by.
        float fontSize = adapt(scaled(renderConfig.infoFrameFontSize));
        final TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(fontSize);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);

        final Rect bounds = new Rect();
        // The measured ink bounds size the box, so its size follows the actual glyphs rather than
        // the font's full line height.
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        final int stringWidth = bounds.right - bounds.left;
        final int stringHeight = bounds.bottom - bounds.top;
        final float squarePadding = adapt(2f);

        final float squareLeft = x - stringWidth / 2f - squarePadding;
        final float squareTop = y - stringHeight / 2f - squarePadding;
        final float squareRight = stringWidth / 2f + x + squarePadding;
        final float squareBottom = stringHeight / 2f + y + squarePadding;


        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(palette.getInfoFrameBackground());
        // paint background
        canvas.drawRect(squareLeft, squareTop, squareRight, squareBottom, textPaint);

        final float shadowSize = scaled(adapt(1f));
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeWidth(shadowSize);


        // The bottom and left edges use the low shadow colour and the top and right edges the high
        // one, which gives the box a bevelled edge.
        textPaint.setColor(palette.getInfoFrameShadowLow());
        canvas.drawLine(squareLeft, squareBottom, squareRight, squareBottom, textPaint);
        canvas.drawLine(squareLeft, squareTop, squareLeft, squareBottom, textPaint);
        textPaint.setColor(palette.getInfoFrameShadowHigh());
        canvas.drawLine(squareLeft, squareTop, squareRight, squareTop, textPaint);
        canvas.drawLine(squareRight, squareTop, squareRight, squareBottom, textPaint);

        // paint text
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(palette.getInfoFrameTextColor());
        // The baseline sits one padding above the box bottom; with centre alignment the text is
        // centred horizontally on x.
        canvas.drawText(text, x, squareBottom - squarePadding, textPaint);
    }

}
