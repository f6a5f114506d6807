/*
 * Renders the digital clock text onto a canvas supplied by the caller, in landscape or portrait
 * layout. Landscape puts the time on the left and a right-hand column with the timezone and date
 * on two lines. Portrait stacks an optional timezone band, the time and an optional date band, and
 * the time rectangle shrinks only by the bands that are shown. When the 3D effect is on, each text
 * is drawn first in the shadow colour, then the canvas is shifted up and left by 2 dp and the text
 * is drawn again in its own colour, with save and restore undoing the shift. Subclasses can
 * override displayTimeInRect and getSmallBoxCorrection to change how the time and the small bands
 * are placed.
 */
package net.garvotec.android.worldclock.renderer;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextPaint;
import android.util.Log;

import net.garvotec.android.worldclock.renderer.config.ColorPalette;
import net.garvotec.android.worldclock.renderer.config.RenderConfig;
import net.garvotec.android.worldclock.renderer.config.TimeInfo;

/**
 * Bitmap based clock applet renderer for solid text mode.
 */
public class BasicClockRenderer extends AbstractRenderer{

    /**
     * Offset in dp between the shadow copy and the foreground text; being negative, the foreground
     * moves up and to the left of the shadow.
     */
    private static final float SHIFT_3D = -2.0f;

    public BasicClockRenderer(Context c, int width, int height) {
        super(c, width,height);
    }

    @Override
    public void renderLandscapeMode(Canvas canvas,
                                    TimeInfo mClockValues,
                                    ColorPalette colorPalette,
                                    RenderConfig renderConfig,
                                    NinePatchDrawable minuteHourBackground) {

        // Outer padding in whole pixels, used on every edge of the layout.
        final float spad = calcSPad(renderConfig);
        Log.d("n.h.a.w.r.ClockRenderer", "scale="+scale+",spad="+spad);

        /* Calculate timezone and date frame width */
        final float dateTimeZoneWidth = (renderConfig.getLandscapeDateTimeWidthPercent() * getScaledWidth());

        /* Calculate half of the usable height */
        final float halfHeight = (getScaledHeight() - 2 * spad) / 2.0f;

        // The time rectangle runs from the left padding up to where the right-hand column starts.
        final RectF timeRect = new RectF(spad, spad,
                getScaledWidth() - dateTimeZoneWidth,
                getScaledHeight() - spad);
        /* Display time */
        displayTimeInRect(canvas, mClockValues, colorPalette, renderConfig, timeRect, minuteHourBackground);

        drawTimezoneAndDateInLandscapeMode(canvas, mClockValues, colorPalette, renderConfig, spad, dateTimeZoneWidth, halfHeight);
    }



    @Override
    public void renderPortraitMode(Canvas canvas,
                                   TimeInfo mClockValues,
                                   ColorPalette colorPalette,
                                   RenderConfig renderConfig,
                                   NinePatchDrawable minuteHourBackground) {

        final float spad = calcSPad(renderConfig);
        final float scaledShift3d = scaled(SHIFT_3D);

        // The top and bottom band heights are 0 when the timezone or date is hidden, so the time
        // rectangle then grows into that space.
        final RectF timeRect = new RectF(spad, spad + getTimezoneInfoFrameHeight(renderConfig),
                getScaledWidth() - spad,
                getScaledHeight() - spad - getDateFrameHeight(renderConfig));
        displayTimeInRect(canvas, mClockValues, colorPalette, renderConfig, timeRect, minuteHourBackground);

        if (renderConfig.isDisplayTimezone()) {
            final RectF timezoneRect = new RectF(spad, spad,
                    getScaledWidth() - spad,
                    spad+scaled(renderConfig.getTimezoneFrameHeight()));
            // save and restore remove the 3D translation so later drawing is not shifted.
            canvas.save();
            if (renderConfig.is3dEffect()) {
                displayTimezoneInRect(canvas, mClockValues, colorPalette.getMainTextShadowColor(), renderConfig, timezoneRect);
                canvas.translate(scaledShift3d, scaledShift3d);
            }
            displayTimezoneInRect(canvas, mClockValues, colorPalette.getTimezoneColor(), renderConfig, timezoneRect);
            canvas.restore();
        }
        if (renderConfig.isDisplayDate()) {
            // The date band hugs the bottom padding and has the configured date frame height.
            final RectF dateRect = new RectF(spad, getScaledHeight() - spad - scaled(renderConfig.getDateFrameHeight()),
                    getScaledWidth() - spad,
                    getScaledHeight() - spad);
            canvas.save();

            if (renderConfig.is3dEffect()) {
                displayDateInRect(canvas, mClockValues, colorPalette.getMainTextShadowColor(), renderConfig, dateRect);
                canvas.translate(scaledShift3d, scaledShift3d);
            }
            displayDateInRect(canvas, mClockValues, colorPalette.getDateColor(), renderConfig, dateRect);
            canvas.restore();
        }
    }


    private int calcSPad(RenderConfig renderConfig) {
        // Below density 1 the padding is fixed at 1 pixel; otherwise it is the configured padding
        // in dp converted to pixels and truncated.
        return (int) (scale < 1 ? 1 :  scaled(renderConfig.getPadding()));
    }

    protected void drawTimezoneAndDateInLandscapeMode(Canvas canvas, TimeInfo clockValues, ColorPalette colorPalette, RenderConfig renderConfig, float spad, float dateTimeZoneWidth, float halfHeight) {
        // display timezone + date
        final RectF timeZoneRect = new RectF(getScaledWidth() - spad - dateTimeZoneWidth,
                spad,
                getScaledWidth() - spad,
                getScaledHeight()-spad);
        canvas.save();
        if (renderConfig.is3dEffect()) {
            // The timezone and date are joined with a newline so the multiline helper draws them
            // as two lines in the same rectangle.
            drawMultilineTextInFrame(timeZoneRect, clockValues.timezone+"\n"+clockValues.date, colorPalette.getMainTextShadowColor(), scaled(renderConfig.getFontSizeTimezoneLandscape()), canvas);
            canvas.translate(scaled(SHIFT_3D), scaled(SHIFT_3D));
        }
        drawMultilineTextInFrame(timeZoneRect, clockValues.timezone+"\n"+clockValues.date, colorPalette.getTimezoneColor(), scaled(renderConfig.getFontSizeTimezoneLandscape()), canvas);
        canvas.restore();
    }


    protected void displayTimeInRect(final Canvas canvas, final TimeInfo clockValues, ColorPalette colorPalette, RenderConfig renderConfig, RectF timeRect, NinePatchDrawable backgroundHourAndMinutes) {
        final StringBuilder stringBuilder = new StringBuilder();
        // Only the hour's leading zero can be suppressed; the minute always has two digits.
        // Example: 7:05 with no suppression and inline PM gives "07:05 PM".
        if (clockValues.hour < 10 && !renderConfig.isSuppressLeadingZero()) stringBuilder.append('0');
        stringBuilder.append(clockValues.hour);
        stringBuilder.append(':');
        if (clockValues.minute < 10) stringBuilder.append('0');
        stringBuilder.append(clockValues.minute);
        // AM/PM goes into the main string only when it is displayed and not in small mode; small
        // mode draws it separately after the main text.
        if (!renderConfig.isSmallAmPm() && renderConfig.isDisplayAmPm()) {
            stringBuilder.append(' ').append(clockValues.amPm);
        }
        final String result = stringBuilder.toString();
        canvas.save();
        if (renderConfig.is3dEffect()) {
            // displaying solid background text if 3d effect
            centerTextInFrame(timeRect, result, colorPalette.getMainTextShadowColor(), scaled(renderConfig.getFontSizeMain() + renderConfig.getNonBoxModeMainFontCorrection()), canvas, renderConfig.isMainTextBold(), new BlurMaskFilter(0.3f, BlurMaskFilter.Blur.NORMAL));
            canvas.translate(scaled(SHIFT_3D), scaled(SHIFT_3D));
        }
        // The font size adds the non-box-mode correction to the main size before converting to
        // pixels.
        centerTextInFrame(timeRect, result, colorPalette.getMainTextColor(), scaled(renderConfig.getFontSizeMain() + renderConfig.getNonBoxModeMainFontCorrection()), canvas, renderConfig.isMainTextBold(), null);
        canvas.restore();
        if (renderConfig.isSmallAmPm()) {
            displayAmPm(canvas, clockValues, colorPalette, renderConfig, scaled(2), timeRect);
        }

    }

    private void displayTimezoneInRect(Canvas canvas, final TimeInfo clockValues, final int color, RenderConfig renderConfig, RectF r) {
        // Timezone text moves down by the correction and date text moves up by it; each pair of
        // opposite translations leaves the canvas where it started.
        canvas.translate(0, getSmallBoxCorrection(renderConfig));
        centerTextInFrame(r, clockValues.timezone, color, scaled(renderConfig.getFontSizeTimezone()), canvas, false, null);
        canvas.translate(0, -getSmallBoxCorrection(renderConfig));
    }

    private void displayDateInRect(Canvas canvas, final TimeInfo clockValues, final int color, RenderConfig renderConfig, RectF rect) {
        canvas.translate(0, -getSmallBoxCorrection(renderConfig));
        centerTextInFrame(rect, clockValues.date, color, scaled(renderConfig.getFontSizeDate()), canvas, false, null);
        canvas.translate(0, getSmallBoxCorrection(renderConfig));
    }

    protected int getSmallBoxCorrection(RenderConfig renderConfig) {
        return renderConfig.getNonBoxModeSmallRectsCorrection();
    }

    private int getTimezoneInfoFrameHeight(RenderConfig rc) {
        return rc.isDisplayTimezone() ? scaled(rc.getTimezoneFrameHeight()) : 0;
    }

    private int getDateFrameHeight(RenderConfig rc) {
        return rc.isDisplayDate() ? scaled(rc.getDateFrameHeight()) : 0;
    }

    /**
     * Requires amPm to have at least one character, because substring(0, 1) throws on an empty
     * string.
     */
    protected void displayAmPm(Canvas mCanvas, TimeInfo mClockValues, ColorPalette colorPalette, RenderConfig mRenderConfig, int internalPaddingVertical, RectF hoursRect) {
        if (mRenderConfig.isDisplayAmPm()) {
            final TextPaint tp = new TextPaint();
            tp.setAntiAlias(true);
            tp.setTypeface(Typeface.DEFAULT_BOLD);
            tp.setTextSize(scaled(mRenderConfig.getFontSizeAmPm()));
            tp.setColor(colorPalette.getMainTextColor());
            tp.setTextAlign(Paint.Align.CENTER);
            final Paint.FontMetrics fm = tp.getFontMetrics();

            // The AM/PM column is anchored at the rectangle's left edge plus a configured shift
            // and centred vertically on the rectangle.
            final float aX = hoursRect.left + scaled(mRenderConfig.getAmPmCenterShift());
            final float aY = hoursRect.top + (hoursRect.bottom - hoursRect.top) / 2;

            mCanvas.save();
            if (mRenderConfig.is3dEffect()) {
                final TextPaint tp2 = new TextPaint(tp);
                tp2.setColor(colorPalette.getMainTextShadowColor());
                mCanvas.drawText(mClockValues.amPm.substring(0, 1), aX, aY - internalPaddingVertical, tp2);
                // The rest of the string is one ascent below the centre, because ascent is
                // negative: "PM" shows "P" above the centre and "M" below it.
                mCanvas.drawText(mClockValues.amPm.substring(1), aX, aY - fm.ascent + internalPaddingVertical, tp2);
                mCanvas.translate(scaled(SHIFT_3D), scaled(SHIFT_3D));
            }

            mCanvas.drawText(mClockValues.amPm.substring(0, 1), aX, aY - internalPaddingVertical, tp);
            mCanvas.drawText(mClockValues.amPm.substring(1), aX, aY - fm.ascent + internalPaddingVertical, tp);
            mCanvas.restore();

            // Moves the caller's rectangle right, so any text later drawn into it clears the AM/PM
            // column; this happens only while AM/PM is displayed.
            hoursRect.left += scaled(mRenderConfig.getHourOffsetAmPm());
            hoursRect.right += scaled(mRenderConfig.getHourOffsetAmPm());
        }
    }

    protected float halfHeight(RectF timeRect) {
        return (timeRect.bottom - timeRect.top) / 2.0f;
    }





}
