/*
 * Shows a small, square, borderless progress dialog. show() records the manager and schedules a
 * task 450 ms later instead of displaying anything at once. onCreateDialog builds the dialog from
 * the dialog_progress layout with a themed context. onStart then resizes the window to 80 dp on
 * each side and clears its background.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import net.garvotec.android.worldclock.R;

import androidx.appcompat.view.ContextThemeWrapper;

import theme.ThemeManager;

public class ProgressDialogFragment
        extends DialogFragment {
    /**
     * Set to Long.MAX_VALUE by show(), so no finite deadline is in force after a call to show().
     */
    public long timeoutMillis;
    public String fragmentTag;
    public FragmentManager fragmentManager;

    @Override
    public final void show(FragmentManager manager, String tag) {
        // Returns early when already added, leaving the manager and tag untouched.
        if (isAdded()) {
            return;
        }
        this.fragmentManager = manager;
        this.fragmentTag = "tag";
        long timeNow = System.currentTimeMillis();
        this.timeoutMillis = Long.MAX_VALUE;
        // The no-argument Handler posts to the calling thread's Looper, so show() must run on a
        // thread that has one, normally the main thread.
        new Handler().postDelayed(new androidx.activity.UiTaskRunnable(this, 16), 450);

    }

    @Override
    public final void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        final ProgressBar progressView = dialog.findViewById(R.id.progress);

        if (dialog.getWindow() == null) {
            return;
        }
        // Converts 80 dp to pixels; for example, a density of 2.0 gives 160, and the window
        // becomes 160 × 160 px.
        final int width = (int) (80 * getResources().getDisplayMetrics().density);
        dialog.getWindow().setLayout(width, width);
        // A transparent background leaves only the inflated progress layout visible, with no
        // dialog frame around it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final ContextThemeWrapper context = ThemeManager.getThemeContext(requireContext());
        // An override theme id of 0 makes the builder use the theme already carried by the wrapped
        // context.
        final MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context, 0);
        // Inflated with no parent, so the view is attached only when the builder sets it as the
        // dialog's content.
        final View progressContentView = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
        dialogBuilder.setView(progressContentView);
        return dialogBuilder.create();
    }
}
