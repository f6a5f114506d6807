/*
 * Image view that shows an analog clock as a bitmap drawn by ClockRenderer from its ClockState,
 * fixed DialOptions and a day or night ColorScheme. Each setter redraws only when its value
 * actually changes. setDate is ignored, and the dial options turn off the AM/PM and date displays.
 */
package net.garvotec.android.worldclock.renderer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.clock.ClockDisplay;

import drawing.ClockRenderer;

import ui.color.ColorScheme;

import model.DialOptions;

import model.ClockState;

/**
 * View that renders analog watch face.
 */
public class AnalogClockView extends AppCompatImageView implements ClockDisplay {

    public final ClockState time = new ClockState();
    public final DialOptions faceStyle;
    public final ColorScheme dayColors;
    public final ColorScheme nightColors;
    /**
     * False by default, so the constructor's first redraw uses nightColors.
     */
    public boolean dayTime;
    public int preferredDimension;

    public AnalogClockView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        DialOptions style = new DialOptions();
        style.setDisplayAmPm(false);
        style.setDisplayDate(false);
        style.setDialStyle(2);
        faceStyle = style;
        // The day and night schemes swap the same two colors.
        dayColors = new ColorScheme(Color.WHITE, Color.BLACK, 1);
        nightColors = new ColorScheme(Color.BLACK, Color.WHITE, 1);
        // Converts 82 density-independent pixels to real pixels, for example 164 at density 2.0.
        preferredDimension = (int) (82 * context.getResources().getDisplayMetrics().density);
        setScaleType(ScaleType.FIT_CENTER);
        redraw();
    }

    @Override
    public void setDate(final String date) {
    }

    @Override
    public void setDayTime(final boolean dayTime) {
        if (this.dayTime != dayTime) {
            this.dayTime = dayTime;
            redraw();
        }
    }

    @Override
    public void setHour(final int hour) {
        if (time.getDisplayHour() != hour) {
            time.setDisplayHour(hour);
            redraw();
        }

    }

    @Override
    public void setMinute(final int minute) {
        if (time.getMinute() != minute) {
            time.setMinute(minute);
            redraw();
        }
    }

    public final void redraw() {
        int w = getWidth();
        int h = getHeight();
        // The square side is the smaller of width and height once both are positive, so 200 by 150
        // gives 150. Before layout both are 0, and preferredDimension is used instead.
        w = (h > 0 && w > 0) ? (h < w ? h : w) : preferredDimension;
        // A new renderer and bitmap are made on each call.
        ClockRenderer fastStillClockRenderer = new ClockRenderer(getContext(), w, w, 1.0f);
        ColorScheme colors = dayTime ? dayColors : nightColors;
        setImageBitmap(fastStillClockRenderer.render(time, faceStyle, colors));
    }

    public void setPreferredDimension(final int preferredDimension) {
        if (this.preferredDimension != preferredDimension) {
            this.preferredDimension = preferredDimension;
            redraw();
        }
    }
}
