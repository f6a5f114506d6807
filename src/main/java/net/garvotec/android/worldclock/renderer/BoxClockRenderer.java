/*
 * Box-style variant of the text clock renderer that splits the time area into two boxes of the
 * same computed half width, hours on the left and minutes on the right. An optional nine-patch
 * background is drawn behind each box before the text. Padding above and below the boxes is tight
 * when a timezone or date band is shown and wider when it is not. The correction for the small
 * timezone and date bands is zero here, so those bands are drawn without the vertical nudge used
 * in plain text mode.
 */
package net.garvotec.android.worldclock.renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.NinePatchDrawable;

import net.garvotec.android.worldclock.renderer.config.ColorPalette;
import net.garvotec.android.worldclock.renderer.config.RenderConfig;
import net.garvotec.android.worldclock.renderer.config.TimeInfo;

public class BoxClockRenderer extends BasicClockRenderer{

    /**
     * Evaluated once per instance, after the superclass constructor has returned.
     */
    final int SCALED_1 = scaled(1);
    final int SCALED_10 = scaled(10);
    final int SCALED_2 = scaled(2);

    public BoxClockRenderer(Context c, int width, int height) {
        super(c, width,height);
    }

    @Override
    protected void displayTimeInRect(final Canvas canvas, final TimeInfo clockValues, ColorPalette colorPalette, RenderConfig renderConfig, RectF timeRect, NinePatchDrawable backgroundHourAndMinutes) {
        final int internalPaddingHorizontal = SCALED_2;
        final int paddingTop;
        if (renderConfig.isDisplayTimezone()) {
            paddingTop = SCALED_1;
        } else {
            paddingTop = SCALED_10;
        }

        final int paddingBottom;
        if (renderConfig.isDisplayDate()) {
            paddingBottom = SCALED_1;
        } else {
            paddingBottom = SCALED_10;
        }

        // Half of the inner width after removing the horizontal padding on both sides; each box is
        // placed from this value, one inset from the left edge and one from the right.
        final float halfWidth = (timeRect.right - timeRect.left - 2 * internalPaddingHorizontal) / 2.0f;

        final RectF hoursRect = new RectF(timeRect.left + internalPaddingHorizontal,
                timeRect.top + paddingTop,
                timeRect.left + halfWidth - internalPaddingHorizontal,
                timeRect.bottom - paddingBottom);
        final RectF minutesRect = new RectF(timeRect.right - halfWidth - internalPaddingHorizontal,
                timeRect.top + paddingTop,
                timeRect.right - internalPaddingHorizontal,
                timeRect.bottom - paddingBottom);

        if (backgroundHourAndMinutes != null) {
            backgroundHourAndMinutes.setBounds(rectFtoRect(hoursRect));
            backgroundHourAndMinutes.draw(canvas);

            backgroundHourAndMinutes.setBounds(rectFtoRect(minutesRect));
            backgroundHourAndMinutes.draw(canvas);
        }


        // shifts hoursRect when AM/PM is displayed
        displayAmPm(canvas, clockValues, colorPalette, renderConfig, SCALED_2, hoursRect);

        centerTextInFrame(hoursRect, clockValues.hour, colorPalette.getMainTextColor(), scaled(renderConfig.getFontSizeMain()), canvas, renderConfig.isMainTextBold(), renderConfig.isSuppressLeadingZero());
        // Minutes pass false for suppression, so only the hours can lose the leading zero.
        centerTextInFrame(minutesRect, clockValues.minute, colorPalette.getMainTextColor(), scaled(renderConfig.getFontSizeMain()), canvas, renderConfig.isMainTextBold(),false);
    }


    @Override
    protected int getSmallBoxCorrection(RenderConfig renderConfig) {
        // Zero means the timezone and date text are not moved up or down in box mode.
        return 0;
    }
}
