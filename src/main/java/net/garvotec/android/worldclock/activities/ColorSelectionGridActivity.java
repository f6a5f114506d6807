/*
 * Shows a grid of fixed colour swatches and returns the tapped colour to the caller. The colour
 * passed in the "color" extra gets its cell's indicator shown. ColorsAdapter builds one cell per
 * entry of colors and binds each cell to a ColorSelectionListener holding that cell's colour. A
 * tap puts the colour in the "color" result extra with RESULT_OK and closes the screen. An
 * analytics session is opened in onStart and closed in onStop.
 */
package net.garvotec.android.worldclock.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import net.garvotec.android.worldclock.R;
import net.garvotec.android.worldclock.utils.FlurrySupport;

public class ColorSelectionGridActivity extends Activity {

  /**
   * Twelve rows of six shades plus black and white make 74 cells. Each value has full alpha, so it
   * compares equal to the Color constants and to colours stored that way.
   */
  int[] colors = {0xFF382509, 0xFF57401E, 0xFF75511A, 0xFF8F6B32, 0xFFB3925D, 0xFFDEBC85, //
      0xFF9C0F0F, 0xFFBF0303, 0xFFE20800, 0xFFE85752, 0xFFF08682, 0xFFF9CCCA, //
      0xFF9C0F56, 0xFFBF0361, 0xFFE20071, 0xFFE85290, 0xFFF082B0, 0xFFF9CADE, //
      0xFF6A0056, 0xFF85026C, 0xFFA02786, 0xFFB14F9A, 0xFFC173B0, 0xFFE8B7D7, //
      0xFF1D0A55, 0xFF34176E, 0xFF462886, 0xFF644A9B, 0xFF8E79B9, 0xFFC3B4DA, //
      0xFF00316E, 0xFF00438A, 0xFF0057AE, 0xFF2C72C7, 0xFF6193CF, 0xFFA4C0E4, //
      0xFF00484D, 0xFF006066, 0xFF007880, 0xFF00A7B3, 0xFF00C4CC, 0xFFA8DDE0, //
      0xFF00593F, 0xFF00734D, 0xFF009966, 0xFF00B377, 0xFF00CC88, 0xFF99DCC6, //
      0xFF006E29, 0xFF00892C, 0xFF37A42C, 0xFF77B753, 0xFFB1D28F, 0xFFD8E8C2, //
      0xFFE3AD00, 0xFFF3C300, 0xFFFFDD00, 0xFFFFEB55, 0xFFFFF299, 0xFFFFF6C8, //
      0xFFAC4311, 0xFFCF4913, 0xFFEC7331, 0xFFF29B68, 0xFFF2BB88, 0xFFFCD9B0, //
      0xFF2E3436, 0xFF555753, 0xFF888A85, 0xFFBABDB6, 0xFFD3D7CF, 0xFFEEEEEC, //
      Color.BLACK, Color.WHITE};

  int currentColor;

  GridView mGrid;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Defaults to black when no extra is given. The marked cell is found by exact int equality, so
    // a colour that is not in the table marks no cell.
    currentColor = getIntent().getIntExtra("color", Color.BLACK);
    setContentView(R.layout.color_table);
    mGrid = findViewById(R.id.colorsgridview);
    mGrid.setAdapter(new ColorsAdapter());
  }

  @Override
  public void onStart() {
    super.onStart();
    FlurrySupport.onStartSession(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    FlurryAgent.onEndSession(this);
  }

  public class ColorsAdapter extends BaseAdapter {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      View view;
      // A recycled convertView may still show another colour, so its listener, background and
      // indicator are all reset below for the current position.
      if (convertView == null) {
        view = getLayoutInflater().inflate(R.layout.color_table_cell, null);
      } else {
        view = convertView;
      }
      FrameLayout colorFrame = view.findViewById(R.id.colorFrame);
      int color = colors[position];
      ColorSelectionListener listener = new ColorSelectionListener(color);
      colorFrame.setOnClickListener(listener);
      TextView selectedIndicator = view.findViewById(R.id.colorGridTvSelected);
      colorFrame.setBackgroundColor(color);
      // INVISIBLE rather than GONE keeps the indicator's space, so every cell has the same layout.
      selectedIndicator.setVisibility(currentColor == color ? View.VISIBLE : View.INVISIBLE);
      return view;
    }

    @Override
    public final int getCount() {
      return colors.length;
    }

    @Override
    public final Object getItem(int position) {
      return colors[position];
    }

    @Override
    public final long getItemId(int position) {
      return position;
    }
  }

  private class ColorSelectionListener implements View.OnClickListener {
    private int color;

    public ColorSelectionListener(int color) {
      this.color = color;
    }

    @Override
    public void onClick(View v) {
      Intent returnIntent = new Intent();
      returnIntent.putExtra("color", color);
      // The caller reads the chosen colour from the "color" extra when the result code is
      // RESULT_OK.
      setResult(RESULT_OK, returnIntent);
      finish();
    }
  }
}
