// Bare declaration of a renamed Unity Ads SDK (not served) internal that the first-commit ads/scar/GmaScarAdapter.java names; only the members it touches.
// Fetches the bidding signals of one ad type; androidx.work.impl.WidgetColorWriter holds this role too.
package signals;

import android.content.Context;

import holders.ResultHolder;

import scarmodel.AdType;

import util.SimplePool;

public class SignalsFetcher {
    public void fetch(Context context, AdType adType, SimplePool pendingTasks, ResultHolder signalsCollector) {}

    public void fetchForToken(Context context, String bidToken, AdType adType, SimplePool pendingTasks, ResultHolder signalsCollector) {}
}
