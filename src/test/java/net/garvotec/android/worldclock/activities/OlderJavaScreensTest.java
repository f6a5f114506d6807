/*
 * Robolectric tests for two screens: the donate screen's unlock-code dialog and the colour grid
 * picker. Each test builds its screen from a plain intent and drives the dialog or the grid
 * directly. It then reads the outcome from stored config, view state and the activity shadow's
 * result. findEditText walks the dialog's view tree to reach its text field, which the test does
 * not look up by id.
 */
package net.garvotec.android.worldclock.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import net.garvotec.android.worldclock.R;
import net.garvotec.android.worldclock.utils.ConfigHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The older Java screens, each opened by its intent. */
@RunWith(RobolectricTestRunner.class)
public class OlderJavaScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void donateScreenRefusesAnEnteredUnlockCode() {
        DonateActivity activity = Robolectric.buildActivity(DonateActivity.class,
                new Intent(app, DonateActivity.class)).setup().get();
        TextView status = activity.findViewById(R.id.donateDonatorStatus);
        String locked = app.getString(R.string.donate_donator_status, app.getString(R.string.donate_donator_status_closed));
        // Before any code is entered, the status shows the closed text formatted into the status
        // string.
        assertEquals(locked, status.getText().toString());

        activity.findViewById(R.id.donateUnlockCode).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // getLatestDialog returns the dialog the click opened; the cast expects the platform
        // AlertDialog.
        EditText code = findEditText(dialog.getWindow().getDecorView());
        code.setText("ffff2fea92cd8291");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // ConfigHelper stores the entered code upper-cased. The status still reads closed and the
        // result code stays 0 (RESULT_CANCELED), so the code is kept but does not change the
        // status.
        assertEquals("FFDA6963380FA8D2", new ConfigHelper(activity).getLicenseKey());
        assertEquals(locked, status.getText().toString());
        assertEquals(0, shadowOf(activity).getResultCode());
    }

    @Test
    public void colorGridReturnsThePickedColor() {
        Intent intent = new Intent(app, ColorSelectionGridActivity.class).putExtra("color", Color.WHITE);
        ColorSelectionGridActivity activity = Robolectric.buildActivity(ColorSelectionGridActivity.class, intent).setup().get();
        GridView grid = activity.findViewById(R.id.colorsgridview);
        // The adapter is asked directly for the view at position 73, without a layout pass. With
        // WHITE as the color extra, that cell shows the selected marker.
        View white = grid.getAdapter().getView(73, null, grid);
        assertEquals(View.VISIBLE, white.findViewById(R.id.colorGridTvSelected).getVisibility());

        // Clicking the frame of the cell at position 7 sets RESULT_OK and puts that cell's colour,
        // 0xFFBF0303, in the result's color extra.
        grid.getAdapter().getView(7, null, grid).findViewById(R.id.colorFrame).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(0xFFBF0303, shadowOf(activity).getResultIntent().getIntExtra("color", 0));
    }

    /**
     * Depth-first search that returns the first EditText in the tree, checking the view itself
     * first. It returns null when there is none, and setText in the test then throws.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
