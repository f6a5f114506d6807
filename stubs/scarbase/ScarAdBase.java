// Bare declaration of a renamed Unity Ads SDK (not served) internal that the first-commit talnenor/*.java name; only the members they touch.
// The base of the talnenor ads: what they are built with, their listener and the loaded ad.
package scarbase;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.unity3d.scar.adapter.common.c_2;

import scarapi.AdMetadata;

public abstract class ScarAdBase {
    public Context context;
    public AdMetadata metadata;
    public c_2 errorHandler;
    public ScarAdListener adListener;
    public Object loadedAd;

    public ScarAdBase(Context context, AdMetadata metadata, Object queryData, c_2 errorHandler, int kind) {}

    public abstract void load(AdRequest adRequest);
}
