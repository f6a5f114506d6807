/*
 * Holds a view that has been declared as a friendly obstruction, together with its purpose, an
 * optional description and the view's class name. The view is held through a weak reference, and
 * every field is final and set once in the constructor.
 */
package com.iab.omid.library.ironsrc.internal;

import android.view.View;

import com.iab.omid.library.ironsrc.adsession.FriendlyObstructionPurpose;
import com.iab.omid.library.ironsrc.weakreference.WeakViewReference;

import h.r0;

public class FriendlyObstruction
{
    private final WeakViewReference viewRef;
    private final String description;
    private final FriendlyObstructionPurpose purpose;
    private final String className;

    public FriendlyObstruction(View view, FriendlyObstructionPurpose purpose, @r0 String description)
    {
        this.viewRef = new WeakViewReference(view);
        // The class name is captured now so it stays available after the weakly held view is
        // collected; getCanonicalName returns null for anonymous and local classes.
        this.className = view.getClass().getCanonicalName();
        this.purpose = purpose;
        this.description = description;
    }

    public String getDescription()
    {
        return description;
    }

    public FriendlyObstructionPurpose getPurpose()
    {
        return purpose;
    }

    public WeakViewReference getViewRef()
    {
        return viewRef;
    }

    public String getClassName()
    {
        return className;
    }

}
