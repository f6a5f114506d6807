/*
 * Handles the buttons of the two second-stage rating dialogs. Kinds 0 and 1 are decline buttons:
 * each may reset the TwoStageRate state, depending on its own stored flag, and then closes the
 * dialog. Any other kind treats target as a MainActivity and opens the app's store page. The type
 * target must have therefore depends on kind, and a mismatch fails with ClassCastException.
 */
package rate;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.view.View;

import net.garvotec.android.worldclock.activities.MainActivity;

public final class ClickListener implements View.OnClickListener {

  public final int kind;
  public final Object target;
  public final Dialog dialog;

  public ClickListener(Object target, Dialog dialog, int kind) {
    this.kind = kind;
    this.target = target;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0:
        TwoStageRate twoStageRate1 = (TwoStageRate) target;
        Context context1 = twoStageRate1.context;
        // Resets only when TwoStageRateShouldResetOnDecliningToRate is stored as true. A missing
        // key reads as false, so declining leaves the state unchanged by default.
        if (context1.getSharedPreferences("TwoStageRate", Context.MODE_PRIVATE)
            .getBoolean("TwoStageRateShouldResetOnDecliningToRate", false)) {
          twoStageRate1.reset();
        }
        dialog.dismiss();
        return;
      case 1:
        TwoStageRate twoStageRate2 = (TwoStageRate) target;
        Context context2 = twoStageRate2.context;
        // Same rule, using the separate key for declining to give feedback.
        if (context2.getSharedPreferences("TwoStageRate", Context.MODE_PRIVATE)
            .getBoolean("TwoStageRateShouldResetOnDecliningForFeedBack", false)) {
          twoStageRate2.reset();
        }
        dialog.dismiss();
        return;
      default:
        MainActivity mainActivity = (MainActivity) target;
        Intent intent = null;
        if (TwoStageRate.config.storeType == 1) {
          Intent goToMarket;
          String packageName = mainActivity.getPackageName();
          goToMarket = new Intent(Intent.ACTION_VIEW, packageName != null ? Uri.parse("https://play.google.com/store/apps/details?id=" + packageName) : null);
          // Open in the Play Store app when it is installed.
          for (ApplicationInfo applicationInfo : mainActivity.getPackageManager().getInstalledApplications(0)) {
            if (applicationInfo.packageName.equals("com.android.vending")) {
              goToMarket.setPackage("com.android.vending");
              break;
            }
          }
          intent = goToMarket;
        } else {
          String packageName = mainActivity.getPackageName();
          intent = new Intent(Intent.ACTION_VIEW, packageName != null ? Uri.parse("amzn://apps/android?p=" + packageName) : null);
        }
        mainActivity.startActivity(intent);
        dialog.dismiss();
        return;
    }
  }
}
