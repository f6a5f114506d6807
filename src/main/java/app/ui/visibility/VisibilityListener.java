/*
 * Reports changes in a view's visibility from global layout passes. Each pass compares the view's
 * current visibility with the value stored under the view's visibilityTag tag, and when they
 * differ it stores the new value and calls the listener with the view.
 */
package app.ui.visibility;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.garvotec.android.commons.messagehub.MessageHubLayout;
import net.garvotec.android.worldclock.R;

public final class VisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final Function1<View, Unit> listener;

    public VisibilityListener(View view, Function1<View, Unit> listener) {
        super();
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final void onGlobalLayout() {
        int layoutState = MessageHubLayout.layoutState;
        int visibility = this.view.getVisibility();
        Integer storedVisibility = (Integer) this.view.getTag(R.id.visibilityTag);
        // With no stored tag the listener fires, so the first pass always reports; later passes
        // with unchanged visibility do nothing.
        if (storedVisibility == null || storedVisibility.intValue() != visibility) {
            int newVisibility = this.view.getVisibility();
            this.view.setTag(R.id.visibilityTag, Integer.valueOf(newVisibility));
            this.listener.invoke(this.view);
        }
    }
}
