package net.garvotec.android.commons.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import net.garvotec.android.commons.R;

/**
 * Shows a dialog asking the user to rate the app or buy the pro version.
 */
public class IfYouLikeThisAppUtils {
    /** Interface used for remembering a user decision not to show the dialog again. */
    public interface DontShowAgainCallback {
        /** Called when user marks checbox Don't show this dialog again. */
        void dontShowAgain();
    }

    /** Interface used for remembering a user decision to be reminded later. */
    public interface RemindLaterCallback {
        /** Remind later callback. */
        void rememberRemindMeLaterDecision();
    }

    /**
     * Callback user can implement to check due date.
     */
    public interface DueDateChecker {
        /**
         * Display the dialog?
         */
        boolean shouldItBeDisplayed();
    }

    public static void showIfYouLikeThisAppDialog(final Context context,
            final DontShowAgainCallback dontShowAgainCallback,
            DueDateChecker dueDateChecker) {

        if (dueDateChecker.shouldItBeDisplayed() == false) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.if_you_like_this_app, null);
        Button takeMeToTheRatingPageButton = (Button) view.findViewById(R.id.iyl_go_to_market);
        takeMeToTheRatingPageButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                final String detailsUrl = "http://market.android.com/details?id=" + context.getPackageName();
                Intent goToMarket = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(detailsUrl));
                context.startActivity(goToMarket);
            }
        });
        Button illBuyProButton = (Button) view.findViewById(R.id.iyl_buy_pro);
        illBuyProButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                final String detailsUrl = "http://market.android.com/details?id=" + context.getPackageName() + ".pro";
                Intent goToMarket = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(detailsUrl));
                context.startActivity(goToMarket);
            }
        });

        final CheckBox cb = (CheckBox) view.findViewById(R.id.if_you_like_this_app_dont_show_again);
        if (dontShowAgainCallback == null) {
            cb.setVisibility(View.GONE);
        }

        AlertDialog dialog = new AlertDialog.Builder(context)
            .setIcon(R.drawable.heart)
            .setTitle(R.string.if_you_like_this_app_title)
            .setView(view)
            .setPositiveButton(R.string.quick_tips_dialog_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    if (cb.isChecked() && dontShowAgainCallback != null) {
                        dontShowAgainCallback.dontShowAgain();
                    }
                }
            })
            .create();
        dialog.show();
    }
}
