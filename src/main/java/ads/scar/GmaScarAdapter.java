/*
 * Adapts ad requests to per-format ad objects: it shows a stored ad by placement, gathers bidding
 * signals for several ad types, and builds interstitial, rewarded and banner ads. The integer
 * adFormat decides, in every load method, which config class adConfig is cast to and which task
 * code is queued. Signal gathering follows one pattern: a SimplePool counts pending fetches, a
 * ResultHolder collects their results, and a callback built from both and the handler is attached
 * afterwards. Showing and loading are queued on TaskRunner rather than done inline in the calling
 * method.
 */
package ads.scar;

import android.app.Activity;
import android.content.Context;

import androidx.activity.UiTaskRunnable;
import androidx.core.provider.r_2;
import androidx.work.impl.WidgetColorWriter;

import com.google.android.gms.ads.AdView;
import com.google.common.util.concurrent.x_2;
import com.unity3d.scar.adapter.common.c_2;
import com.unity3d.scar.adapter.common.e_2;
import com.unity3d.services.ads.gmascar.handlers.BiddingSignalsHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;
import com.unity3d.services.banners.BannerView;

import talnenor.ScarInterstitialAd;
import talnenor.ScarRewardedAd;

import holders.ResultHolder;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Iterator;
import java.util.List;

import scarmodel.AdRequestInfo;
import scarmodel.AdType;
import scarmodel.ScarAd;

import signals.SignalsFetcher;

import tasks.TaskRunner;

import text.Strings;

import util.SimplePool;

public final class GmaScarAdapter implements e_2 {

    /**
     * Picks the load branch: 0 casts adConfig to the gmaconfig type, any other value casts it to
     * the scarconfig type.
     */
    public final int adFormat;

    /**
     * Maps a placement id to the ad shown for it; a ConcurrentHashMap, so reads and writes may
     * come from different threads without extra locking.
     */
    public final ConcurrentHashMap<String, ScarAd> adsByPlacement;

    /**
     * Receives the no-ad error from a() and is handed to every ad object that d(), f() and g()
     * construct.
     */
    public final c_2 errorHandler;
    /**
     * Set by a() to the ad found for the requested placement, just before the show task is queued.
     */
    public ScarAd currentAd;
    public WidgetColorWriter biddingManager;
    /**
     * Must be an instance of the config class that matches adFormat, or the casts in d(), f() and
     * g() throw ClassCastException.
     */
    public Object adConfig;

    public GmaScarAdapter(c_2 errorHandler, int adFormat) {
        this.adFormat = adFormat;
        adsByPlacement = new ConcurrentHashMap<>();
        this.errorHandler = errorHandler;
    }

    @Override
    public final void a(Activity activity, String adUnitId, String placementId) {
        // An unknown placement gives null and takes the error branch; a null placementId makes
        // ConcurrentHashMap.get throw NullPointerException instead.
        ScarAd scarAd = adsByPlacement.get(placementId);
        if (scarAd != null) {
            currentAd = scarAd;
            TaskRunner.execute(new x_2(this, activity, 8, false));
        } else {
            // Example: placement "video" gives "Could not find ad for placement 'video'.", and the
            // error also carries placement, ad unit and that message as arguments.
            String errorMessage =
                    Strings.concat("Could not find ad for placement '", placementId, "'.");
            com.unity3d.scar.adapter.common.a_2 error = new com.unity3d.scar.adapter.common.a_2(
                    com.unity3d.scar.adapter.common.b_2.NO_AD_ERROR,
                    errorMessage,
                    new Object[]{placementId, adUnitId, errorMessage});
            errorHandler.handleError(error);
        }
    }

    @Override
    public final void b(Context context, boolean bannerSupported, BiddingSignalsHandler handler) {
        SignalsFetcher biddingManager = this.biddingManager;

        // Counts fetches still pending; each fetch below is preceded by an increment.
        SimplePool pendingTasks = new SimplePool(5, (byte) 0);

        ResultHolder signalsCollector = new ResultHolder(21);

        {
            pendingTasks.increment();
            biddingManager.fetch(context, AdType.INTERSTITIAL, pendingTasks, signalsCollector);
        }

        {
            pendingTasks.increment();
            biddingManager.fetch(context, AdType.REWARDED, pendingTasks, signalsCollector);
        }

        // Banner signals are requested only when bannerSupported is true, while interstitial and
        // rewarded are requested on every call.
        if (bannerSupported) {
            pendingTasks.increment();
            biddingManager.fetch(context, AdType.BANNER, pendingTasks, signalsCollector);
        }

        // Attached only after every fetch has started, so the callback covers all requested types.
        pendingTasks.onComplete = new x_2(11, handler, signalsCollector);

        // A count of zero or less here means nothing is left pending, so the callback is run
        // directly.
        if (pendingTasks.count <= 0) {
            pendingTasks.onComplete.run();
        }
    }

    @Override
    public final void c(Context context, List formats, BiddingSignalsHandler handler) {
        SignalsFetcher biddingManager = this.biddingManager;

        SimplePool pendingTasks = new SimplePool(5, (byte) 0);
        ResultHolder signalsCollector = new ResultHolder(21);

        // Raw list: each element must be an AdType or the cast throws; with an empty list no fetch
        // starts and only the count check below can run the callback.
        Iterator it = formats.iterator();

        while (it.hasNext()) {
            AdType adType = (AdType) it.next();

            pendingTasks.increment();
            biddingManager.fetch(context, adType, pendingTasks, signalsCollector);
        }

        pendingTasks.onComplete = new x_2(11, handler, signalsCollector);

        if (pendingTasks.count <= 0) {
            pendingTasks.onComplete.run();
        }

    }

    @Override
    public final void d(Context context, AdRequestInfo request, ScarInterstitialAdHandler handler) {
        switch (adFormat) {
            case 0: {
                // Interstitial passes 0 as the last argument, while f() passes 1 for rewarded; the
                // listener is set before the load task is queued.
                talnenor.ScarFullscreenAd adObject = new talnenor.ScarFullscreenAd(context, request, (gmaconfig.AdsConfig) adConfig, errorHandler, 0);
                adObject.adListener = new ScarInterstitialAd(handler, adObject);
                TaskRunner.execute(new r_2(this, adObject, request, 3));
            }
            break;
            default: {
                talnenor.ScarFullscreenAd adObject = new talnenor.ScarFullscreenAd(context, request, (scarconfig.AdsConfig) adConfig, errorHandler, 0);
                adObject.adListener = new talnenor.ScarInterstitialAd(handler, adObject);
                TaskRunner.execute(new r_2(this, adObject, request, 7));
            }
            break;
        }
    }

    @Override
    public final void e(Context context, String bidToken, AdType adType, SignalsHandler handler) {
        SignalsFetcher biddingManager = this.biddingManager;
        SimplePool pendingTasks = new SimplePool(5, (byte) 0);
        ResultHolder signalsCollector = new ResultHolder(21);

        pendingTasks.increment();
        // Same counting pattern as b(), with one fetch tied to the given bid token and ad type.
        biddingManager.fetchForToken(context, bidToken, adType, pendingTasks, signalsCollector);

        pendingTasks.onComplete = new x_2(11, handler, signalsCollector);

        if (pendingTasks.count <= 0) {
            pendingTasks.onComplete.run();
        }
    }

    @Override
    public final void f(Context context, AdRequestInfo request, ScarRewardedAdHandler handler) {
        switch (adFormat) {
            case 0: {
                talnenor.ScarFullscreenAd adObject = new talnenor.ScarFullscreenAd(context, request, (gmaconfig.AdsConfig) adConfig, errorHandler, 1);
                adObject.adListener = new ScarRewardedAd(handler, adObject);
                TaskRunner.execute(new r_2(this, adObject, request, 4));
            }
            break;
            default: {
                talnenor.ScarFullscreenAd adObject = new talnenor.ScarFullscreenAd(context, request, (scarconfig.AdsConfig) adConfig, errorHandler, 1);
                adObject.adListener = new talnenor.ScarRewardedAd(handler, adObject);
                TaskRunner.execute(new r_2(this, adObject, request, 8));
            }
            break;
        }
    }

    @Override
    public final void g(Context context, BannerView bannerView, AdRequestInfo adRequest, int width, int height, ScarBannerAdHandler scarBannerAdHandler) {
        switch (adFormat) {
            case 0: {
                // The container, size and a new AdView are set on the ad object before the UI task
                // is queued; the last constructor argument follows adFormat, 0 or 1.
                talnenor.ScarBannerAd adObject = new talnenor.ScarBannerAd(context, adRequest, (gmaconfig.AdsConfig) adConfig, errorHandler, 0);
                adObject.container = bannerView;
                adObject.adWidth = width;
                adObject.adHeight = height;
                adObject.adView = new AdView(context);
                adObject.adListener = new talnenor.BannerAdListener(scarBannerAdHandler, adObject);
                TaskRunner.execute(new UiTaskRunnable(adObject, 10));
            }
            break;
            default: {
                talnenor.ScarBannerAd adObject = new talnenor.ScarBannerAd(context, adRequest, (scarconfig.AdsConfig) adConfig, errorHandler, 1);
                adObject.container = bannerView;
                adObject.adWidth = width;
                adObject.adHeight = height;
                adObject.adView = new AdView(context);
                adObject.adListener = new talnenor.BannerAdListener(scarBannerAdHandler, adObject);
                TaskRunner.execute(new UiTaskRunnable(adObject, 13));
            }
            break;
        }
    }
}
