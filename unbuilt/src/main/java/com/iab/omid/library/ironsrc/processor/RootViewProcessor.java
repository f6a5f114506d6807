/*
 * Supplies the top level of a view-tree walk. It gathers the distinct root views of all visible ad
 * views across registered sessions, sorted by ascending z, and passes each root to the visitor
 * together with the delegate processor. For this level, the occlusion data is zero bounds plus the
 * current output device status.
 */
package com.iab.omid.library.ironsrc.processor;

import android.view.View;

import com.iab.omid.library.ironsrc.adsession.AdSessionImpl;
import com.iab.omid.library.ironsrc.internal.AdSessionRegistry;
import com.iab.omid.library.ironsrc.utils.JsonUtils;
import com.iab.omid.library.ironsrc.utils.OutputDeviceMonitor;
import com.iab.omid.library.ironsrc.utils.ViewUtils;

import h.p0_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;

import org.json.JSONObject;

public class RootViewProcessor implements ViewProcessor
{
    private final ViewProcessor delegate;

    public RootViewProcessor(ViewProcessor delegate)
    {
        this.delegate = delegate;
    }

    @p0_2
    public ArrayList<View> getRootViews()
    {
        ArrayList<View> rootViews = new ArrayList<>();
        AdSessionRegistry activeSessionManager = AdSessionRegistry.getInstance();
        if (activeSessionManager != null)
        {
            Collection<AdSessionImpl> adSessions = activeSessionManager.getAdSessions();
            // The capacity grows with the session count; for example, 4 sessions give 3 + 2 * 4 =
            // 11.
            int mapCapacity = 3 + 2 * adSessions.size();
            // An identity map deduplicates by reference rather than equals, so several ads in the
            // same window produce a single root entry.
            IdentityHashMap<View, View> rootViewsMap = new IdentityHashMap<>(mapCapacity);

            for (AdSessionImpl adSession : adSessions)
            {
                View adView = adSession.getAdView();
                // Ads with no view or with a view that is not visible add no root.
                if (adView != null && ViewUtils.isVisible(adView))
                {
                    View rootView = adView.getRootView();
                    if (rootView != null && !rootViewsMap.containsKey(rootView))
                    {
                        rootViewsMap.put(rootView, rootView);

                        float rootViewZIndex = ViewUtils.getZ(rootView);

                        // Example: with existing z values 0, 2, 2, a new root at z 1 moves i from
                        // 3 down to 1 and is inserted there, while a new root at z 2 stays at
                        // index 3, so roots with equal z keep the order in which they were found.
                        int i;

                        // keep the list ordered by z: insert after all views with a lower or equal z
                        for (i = rootViews.size(); i > 0 && ViewUtils.getZ(rootViews.get(i - 1)) > rootViewZIndex; --i)
                        {
                        }

                        rootViews.add(i, rootView);
                    }
                }
            }
        }

        return rootViews;
    }

    @Override
    public JSONObject getOcclusionInfo(View adView)
    {
        // All four bounds are zero, so only the output device status carries information at this
        // level.
        JSONObject occlusionObj = JsonUtils.createBounds(0, 0, 0, 0);
        JsonUtils.putOutputDeviceStatus(occlusionObj, OutputDeviceMonitor.getOutputDeviceStatus());
        return occlusionObj;
    }

    @Override
    public void iterateChildViews(View adView, JSONObject occlusion, ViewProcessor.ChildViewVisitor callback, boolean isAdHidden, boolean isPipModeSupported)
    {
        // adView and isAdHidden are not consulted, so every root found is visited regardless of
        // which ad started the walk.
        ArrayList<View> rootViews = getRootViews();

        for (View rootView : rootViews)
        {
            // The delegate is handed to the visitor so that views below each root are processed by
            // the delegate rather than by this class.
            callback.visitChildView(rootView, delegate, occlusion, isPipModeSupported);
        }

    }
}
