// Bare declaration of a renamed Unity Ads SDK (not served) internal that the first-commit talnenor/*.java name; only the members they touch.
package scarapi;

import android.app.Activity;

public interface ShowableAd extends scarmodel.ScarAd {
    void show(Activity activity);
}
