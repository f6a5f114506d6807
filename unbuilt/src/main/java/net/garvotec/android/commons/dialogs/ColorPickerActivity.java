/*
 * Lets the user pick an ARGB color on HSV, RGB and hex tabs, with an optional tab of recent
 * swatches, and returns the choice as an activity result. onCreate reads the color, both flags and
 * the tab name from saved state or the launch intent. It then builds the tabs, binds the sliders
 * and buttons, and calls updateColor so every control shows selectedColor. returnResult and
 * onSaveInstanceState write the same keys that onCreate reads.
 */
package net.garvotec.android.commons.dialogs;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.work.impl.WidgetColorWriter;

import java.util.LinkedHashSet;

import net.garvotec.android.commons.components.ColorRectangle;
import net.garvotec.android.worldclock.R;

/**
 * Color Picker.
 */
public class ColorPickerActivity extends AppCompatActivity {

    /**
     * Tab names by index, in the order onCreate adds the tabs. The current tab index is turned
     * into its name for "selected.tab", and a name read back is matched to its index here.
     */
    public static final String[] MODES = new String[]{"hsv", "rgb", "hex", "rec"};
    /**
     * Nine recent-swatch views. onCreate fills them from the front with parsed codes and hides the
     * rest, or hides all of them when recent colors are off.
     */
    public static final int[] RECENT_RECTANGLE_IDS = new int[]{R.id_2.recentColorRectangle0,
            R.id_2.recentColorRectangle1, R.id_2.recentColorRectangle2, R.id_2.recentColorRectangle3,
            R.id_2.recentColorRectangle4, R.id_2.recentColorRectangle5, R.id_2.recentColorRectangle6,
            R.id_2.recentColorRectangle7, R.id_2.recentColorRectangle8};
    public TabHost tabHost;
    /**
     * Selected color.
     */
    public int selectedColor;
    /**
     * Starts true, is cleared at the start of updateColor and set again at its end, so it is false
     * only while that method writes into the widgets.
     */
    public boolean updating;
    /**
     * This value feeds both alpha sliders. It is 255 when transparency is off, and otherwise comes
     * from the incoming color in onCreate. updateColor reads it but does not take it from the
     * color it is given.
     */
    public int alpha;
    /**
     * Rectangles where recent colors are displayed.
     */
    public ColorRectangle[] recentRectangles;

    /**
     * Should allow transparency.
     */
    public boolean allowTransparency;

    /**
     * Should allow recent colors.
     */
    public boolean allowRecentColors;
    /**
     * The slider fields are assigned by the bindSlider calls in onCreate. updateColor dereferences
     * them and the value labels, so they must be set before it runs.
     */
    public EditText hexInput;
    public SeekBar saturationBar;
    public SeekBar lightnessBar;
    public TextView hueValue;
    /**
     * A single PercentFormatter, created inline while the RGB alpha slider is bound, formats both
     * alpha labels.
     */
    public net.garvotec.android.commons.dialogs.PercentFormatter alphaListener;
    public TextView alphaRgbValue;
    public TextView alphaHsvValue;
    public SeekBar hueBar;
    public TextView saturationValue;
    public TextView lightnessValue;
    public TextView redValue;
    public TextView greenValue;
    public TextView blueValue;
    public SeekBar alphaRgbBar;
    public SeekBar redBar;
    public SeekBar greenBar;
    public SeekBar blueBar;
    public SeekBar alphaHsvBar;

    public ColorPickerActivity() {
        updating = true;
    }

    /**
     * Builds a comma-separated list of eight-digit uppercase ARGB hex codes: the given color
     * first, if it is not null, then each visible recent swatch in order. The LinkedHashSet drops
     * repeats but keeps first positions. Selected red 0xFFFF0000 with red and blue swatches gives
     * "FFFF0000,FF0000FF", and no colors gives an empty string.
     */
    public static String formatColorCodes(Integer selectedColor, ColorRectangle[] recentRectangles) {
        LinkedHashSet<String> colors = new LinkedHashSet<String>();
        if (selectedColor != null) {
            // %08X prints a negative int as its 32-bit pattern, so opaque black, 0xFF000000, comes
            // out as FF000000.
            final String code = String.format("%08X", selectedColor);
            colors.add(code);
        }
        if (recentRectangles != null) {
            for (ColorRectangle cr : recentRectangles) {
                if (cr != null) {
                    if (cr.getVisibility() == View.VISIBLE) {
                        final int color = cr.getColor();
                        final String code = String.format("%08X", color);
                        colors.add(code);
                    }
                }
            }
        }
        final StringBuilder builder = new StringBuilder();
        for (String c : colors) {
            builder.append(c);
            builder.append(",");
        }
        // The guard keeps an empty list from calling deleteCharAt(-1).
        if (builder.length() > 0) {
            // delete last comma
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * Returns a new array on each call, with hue in 0 to 360 and saturation and value in 0 to 1.
     */
    public static float[] toHsv(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv;
    }

    /**
     * Sends back the color, the code list and the current tab name with RESULT_OK, then closes.
     * The selected color leads the code list, so passing these codes back in puts it in the first
     * recent swatch.
     */
    public final void returnResult() {
        Intent result = new Intent();
        result.putExtra("selected.color", selectedColor);
        result.putExtra("recent.color.codes", formatColorCodes(selectedColor, recentRectangles));
        final int currentTab = tabHost.getCurrentTab();
        result.putExtra("selected.tab", MODES[currentTab]);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Pushes one color into every control: the HSV sliders and labels, the RGB sliders on 0 to
     * 255, the hex field and previews, then both alpha sliders from the alpha field. For
     * 0xFF3366CC, the red, green and blue bars get 51, 102 and 204.
     */
    public final void updateColor(int color) {
        this.selectedColor = color;
        updating = false;
        float[] hsv = toHsv(color);

        updateHueViews(hsv);
        updateLightnessViews(hsv);
        updateSaturationViews(hsv);

        final int r = Color.red(color);
        redBar.setProgress(r);
        redValue.setText(Integer.toString(r));

        final int g = Color.green(color);
        greenBar.setProgress(g);
        greenValue.setText(Integer.toString(g));

        final int b = Color.blue(color);
        blueBar.setProgress(b);
        blueValue.setText(Integer.toString(b));

        updateHexAndPreviews(color);

        final int a = alpha;
        alphaRgbBar.setProgress(a);
        alphaRgbValue.setText(alphaListener.format(a));

        final int a1 = alpha;
        alphaHsvBar.setProgress(a1);
        alphaHsvValue.setText(alphaListener.format(a1));
        updating = true;
    }

    /**
     * Wires the plus and minus buttons of each slider row to that row's seek bar. Rows are looked
     * up inside vid, and their children inside the row, so the same child ids can repeat across
     * rows. A row that is not a LinearLayout with all three children throws.
     */
    public final void setupSliderButtons(final int vid, final int... cnts) {
        View view = findViewById(vid);
        for (int pid : cnts) {
            LinearLayout l = (LinearLayout) view.findViewById(pid);
            Button plus = (Button) l.findViewById(R.id_2.colorPikrSlidrButtonPlus);
            Button minus = (Button) l.findViewById(R.id_2.colorPikrSlidrButtonMinus);
            SeekBar seek = (SeekBar) l.findViewById(R.id_2.colorPikrSlidrButtonSeekBar);
            plus.setOnClickListener(new StepButtonListener(seek, 0));
            minus.setOnClickListener(new StepButtonListener(seek, 1));
        }
    }

    public final void updateHexAndPreviews(int color) {
        // For 0x80FF0000 the field reads "#80FF0000". The label binder and the preview frames of
        // the three color tabs get the same color.
        final String s = "#" + String.format("%08X", color);
        hexInput.setText(s);
        forEachTab(R.id_2.colorPikrTvRGB, new LabelBinder(this, s, color));
        FrameLayout fl;
        fl = (FrameLayout) findViewById(R.id_2.tabHsv)
                                .findViewById(R.id_2.colorPikrColorPreviewNew);
        fl.setBackgroundColor(color);
        fl = (FrameLayout) findViewById(R.id_2.tabRgb)
                                .findViewById(R.id_2.colorPikrColorPreviewNew);
        fl.setBackgroundColor(color);
        fl = (FrameLayout) findViewById(R.id_2.tabHex)
                                .findViewById(R.id_2.colorPikrColorPreviewNew);
        fl.setBackgroundColor(color);
    }

    public final void updateHueViews(float[] hsv) {
        // Hue is truncated to whole degrees and mapped from 0 to 360 onto 0 to 255, so 180 degrees
        // gives progress 127 and the label "180°".
        final int h = (int) hsv[0];
        hueBar.setProgress((int) (h * 255f / 360f));
        hueValue.setText(String.format("%d\u00b0", h));
    }

    public final void updateLightnessViews(float[] hsv) {
        // Value in 0 to 1 becomes 0 to 255, rounded for the bar and truncated for the label: 0.5
        // gives progress 128 and label 127.
        lightnessBar.setProgress((int) (hsv[2] * 255 + 0.5f));
        lightnessValue.setText(Integer.toString((int) (hsv[2] * 255)));
    }

    public final void updateSaturationViews(float[] hsv) {
        // Saturation uses the same scaling as lightness, so 0.25 gives progress 64 and label 63.
        saturationBar.setProgress((int) (hsv[1] * 255 + 0.5f));
        saturationValue.setText(Integer.toString((int) (hsv[1] * 255)));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_picker_layout);
        final WidgetColorWriter ab = v();
        if (ab != null) {
            ab.d0(true);
        }

        final Intent intent = getIntent();
        // Saved state takes precedence over launch extras, so a recreated activity keeps the
        // edited color. Either source defaults to opaque black and to false for both flags.
        if (savedInstanceState != null) {
            selectedColor = savedInstanceState.getInt("selected.color", 0xff000000);
            allowTransparency = savedInstanceState.getBoolean("allow.transparency", false);
            allowRecentColors = savedInstanceState.getBoolean("allow.recent.colors", false);
        } else {
            selectedColor = intent.getIntExtra("selected.color", 0xff000000);
            allowTransparency = intent.getBooleanExtra("allow.transparency", false);
            allowRecentColors = intent.getBooleanExtra("allow.recent.colors", false);
        }
        // With transparency off, alpha is pinned to 255 whatever the incoming color holds. With it
        // on, 0x80FF0000 gives 128.
        if (!allowTransparency) {
            alpha = 255;
        } else {
            alpha = Color.alpha(selectedColor);
        }

        tabHost = (TabHost) findViewById(R.id_2.tabhost);
        // A TabHost found by id needs setup() before any addTab call.
        tabHost.setup();

        // Tabs are added in MODES order, so indexes 0 to 2 are hsv, rgb and hex. "rec" takes index
        // 3, but only when recent colors are allowed.
        TabHost.TabSpec spec = tabHost.newTabSpec("hsv");
        spec.setContent(R.id_2.tabHsv);
        spec.setIndicator(getResources().getText(R.string.color_picker_tab_hsv),
                getResources().getDrawable(R.drawable.hsv32));
        tabHost.addTab(spec);

        spec = tabHost.newTabSpec("rgb");
        spec.setContent(R.id_2.tabRgb);
        spec.setIndicator(getResources().getText(R.string.color_picker_tab_rgb),
                getResources().getDrawable(R.drawable.rgb32));
        tabHost.addTab(spec);

        spec = tabHost.newTabSpec("hex");
        spec.setContent(R.id_2.tabHex);
        spec.setIndicator(getResources().getText(R.string.color_picker_tab_hex),
                getResources().getDrawable(R.drawable.hex32));
        tabHost.addTab(spec);

        if (allowRecentColors) {
            spec = tabHost.newTabSpec("rec");
            spec.setContent(R.id_2.tabRecentColors);
            spec.setIndicator(getResources().getText(R.string.color_picker_tab_recent_colors),
                    getResources().getDrawable(R.drawable.recent32));
            tabHost.addTab(spec);

            String codes;
            if (savedInstanceState != null) {
                codes = savedInstanceState.getString("recent.color.codes");
            } else {
                codes = intent.getStringExtra("recent.color.codes");
            }
            // A null or empty code string means no swatches. Otherwise the codes are split on
            // commas, and any beyond the ninth are ignored.
            final String[] strs = codes == null || codes.isEmpty() ? new String[0] : codes.split(",");
            recentRectangles = new ColorRectangle[RECENT_RECTANGLE_IDS.length];
            for (int i = 0; i < 9; i++) {
                final ColorRectangle rectangle = (ColorRectangle) findViewById(RECENT_RECTANGLE_IDS[i]);
                recentRectangles[i] = rectangle;
                if (i < strs.length) {
                    // we have it here so we fill the holder and show the view
                    rectangle.setVisibility(View.VISIBLE);
                    // Bare hex digits such as 80FF0000 get a # prefix for Color.parseColor, and
                    // anything else is passed unchanged. A string that parseColor rejects throws
                    // IllegalArgumentException.
                    final String code = strs[i].matches("[a-f0-9A-F]+") ? "#" + strs[i] : strs[i];
                    final int color = Color.parseColor(code);
                    rectangle.setColor(color);
                    rectangle.setOnClickListener(new PresetClickListener(this, color));
                    rectangle.setOnLongClickListener(new SwatchLongClickListener(this, color));
                } else {
                    rectangle.setVisibility(View.GONE);
                }
            }
        } else {
            // hide all recent rectangles
            for (int i : RECENT_RECTANGLE_IDS) {
                findViewById(i).setVisibility(View.GONE);
            }
            findViewById(R.id_2.colorPickerLongPressToEditTxt).setVisibility(View.GONE);
        }

        hexInput = (EditText) findViewById(R.id_2.etCode);
        Button preview = (Button) findViewById(R.id_2.bPreviewCode);
        preview.setOnClickListener(new com.google.android.material.datepicker.q_2(this, 5));

        // Each slider is found inside its row container, gets a change listener tied to its label
        // and formatter, and is stored for updateColor. Lightness uses ValueListener.
        hueBar = bindSlider(R.id_2.hue, R.id_2.hueTvNum, new HueFormatter(), new HueListener(this));
        saturationBar = bindSlider(R.id_2.saturation, R.id_2.saturationTvNum, new IntegerFormatter(), new SaturationListener(this));
        lightnessBar = bindSlider(R.id_2.lightness, R.id_2.lightnessTvNum, new IntegerFormatter(), new ValueListener(this));
        redBar = bindSlider(R.id_2.seekBarRed, R.id_2.redTvNum, new IntegerFormatter(), new RedListener(this));
        greenBar = bindSlider(R.id_2.seekBarGreen, R.id_2.greenTvNum, new IntegerFormatter(), new net.garvotec.android.commons.dialogs.GreenListener(this));
        blueBar = bindSlider(R.id_2.seekBarBlue, R.id_2.blueTvNum, new IntegerFormatter(), new net.garvotec.android.commons.dialogs.BlueListener(this));
        // The PercentFormatter is stored in alphaListener here, before the next line reuses it for
        // the HSV alpha slider.
        alphaRgbBar = bindSlider(R.id_2.seekBarAlphaRgb, R.id_2.alphaRgbTvNum, alphaListener = new net.garvotec.android.commons.dialogs.PercentFormatter(),
                new AlphaListener(this));
        alphaHsvBar = bindSlider(R.id_2.alphaHsv, R.id_2.alphaHsvTvNum, alphaListener, new AlphaTextListener(this));

        // Without transparency, both alpha rows and their sliders are hidden. The slider lookups
        // are null-checked before hiding.
        if (!allowTransparency) {
            findViewById(R.id_2.alphaHsvLayout).setVisibility(View.GONE);
            final View view = findViewById(R.id_2.alphaHsv);
            if (view != null) {
                view.setVisibility(View.GONE);
            }

            findViewById(R.id_2.alphaRgbLayout).setVisibility(View.GONE);
            final View viewRgb = findViewById(R.id_2.seekBarAlphaRgb);
            if (viewRgb != null) {
                viewRgb.setVisibility(View.GONE);
            }
        }

        // first button for each tab
        forEachTab(R.id_2.colorPikrButtonOK, new FirstButtonBinder(this));

        // second button for each tab
        forEachTab(R.id_2.colorPikrButtonCancel, new SecondButtonBinder(this));
        forEachTab(R.id_2.colorPikrButtonTransparent, new OptionalButtonBinder(this));

        // Step buttons are wired only for the rows listed here, four in the RGB tab and four in
        // the HSV tab.
        setupSliderButtons(R.id_2.tabRgb, R.id_2.seekBarRed, R.id_2.seekBarGreen, R.id_2.seekBarBlue,
                R.id_2.seekBarAlphaRgb);
        setupSliderButtons(R.id_2.tabHsv, R.id_2.hue, R.id_2.saturation, R.id_2.lightness,
                R.id_2.alphaHsv);

        tabHost.setOnTabChangedListener(new TabChangeListener(this));

        // initial color update
        updateColor(selectedColor);

        // The tab name comes from the same source as the color. "hex" selects tab 2, and a null or
        // unknown name falls back to tab 0.
        final String mode;
        if (savedInstanceState != null) {
            mode = savedInstanceState.getString("selected.tab");
        } else {
            mode = intent.getStringExtra("selected.tab");
        }
        // set the mode
        boolean modeSet = false;
        if (mode != null) {
            for (int i = 0; i < 4; i++) {
                if (mode.equals(MODES[i])) {
                    tabHost.setCurrentTab(i);
                    modeSet = true;
                    break;
                }
            }
        }
        if (!modeSet) {
            tabHost.setCurrentTab(0);
        }
    }

    /**
     * The action bar home item finishes with RESULT_OK through returnResult, so leaving this way
     * keeps the picked color.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // app icon
            returnResult();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes the keys that onCreate reads on recreation. The code list is built with a null
     * selected color, so it holds only the visible recent swatches.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putInt("selected.color", selectedColor);
        outState.putBoolean("allow.transparency", allowTransparency);
        outState.putBoolean("allow.recent.colors", allowRecentColors);
        final String codes = formatColorCodes(null, recentRectangles);
        outState.putString("recent.color.codes", codes);
        final int currentTab = tabHost.getCurrentTab();
        outState.putString("selected.tab", MODES[currentTab]);
    }

    /**
     * Applies the binder to the view with id vid inside the HSV, RGB and hex tabs, in that order.
     * The recent tab is not visited.
     */
    public final void forEachTab(int vid, ViewAction binder) {
        binder.apply(findViewById(R.id_2.tabHsv).findViewById(vid));
        binder.apply(findViewById(R.id_2.tabRgb).findViewById(vid));
        binder.apply(findViewById(R.id_2.tabHex).findViewById(vid));
    }

    public interface ViewAction<T extends View> {
        void apply(View v);
    }
    ;

    /**
     * Binds view to change listener.
     *
     * @param conId     created container id
     * @param tvid      text view id
     * @param formatter color formatter
     * @param listener  slider listener
     * @return slider view
     */
    public final SeekBar bindSlider(final int conId, final int tvid, final ColorFormatter formatter,
                               final SliderListener listener) {
        // The label is looked up across the whole activity, but the seek bar is looked up inside
        // the conId container, because every row uses the same seek bar id. The listener receives
        // the label both through ColorSeekBarListener and through bindLabel.
        final TextView tv = (TextView) findViewById(tvid);
        final SeekBar seek = (SeekBar) findViewById(conId).findViewById(R.id_2.colorPikrSlidrButtonSeekBar);
        seek.setOnSeekBarChangeListener(new ColorSeekBarListener(this, listener, tv, formatter));
        listener.bindLabel(tv);
        return seek;
    }

    /**
     * Per-slider callback passed to bindSlider, which hands it the slider's label through
     * bindLabel.
     */
    public interface SliderListener {
        void onValueChanged(final int value);

        void bindLabel(TextView tv);
    }

    /**
     * Turns a slider's progress into label text. The two alpha sliders share one PercentFormatter,
     * and hue uses HueFormatter.
     */
    public interface ColorFormatter {
        String format(int progress);
    }

}
