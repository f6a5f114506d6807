/*
 * Resets the owning TwoStageRate when a rating dialog is cancelled, unless
 * TwoStageRateShouldRefreshOnPrimaryDISMISS in the TwoStageRate preferences is stored as false.
 */
package rate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class CancelListener implements DialogInterface.OnCancelListener {

    public final int kind;
    public final TwoStageRate owner;

    public CancelListener(TwoStageRate owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        SharedPreferences prefs = owner.context.getSharedPreferences("TwoStageRate", Context.MODE_PRIVATE);
        // Every kind value takes the same path, so kind does not change the outcome.
        switch (kind) {
            case 0:
            case 1:
            default:
                // A missing key reads as true, so the reset happens by default.
                if (prefs.getBoolean("TwoStageRateShouldRefreshOnPrimaryDISMISS", true)) {
                    owner.reset();
                }
        }
    }
}
