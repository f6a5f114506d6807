package com.google.android.material.behavior;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

/**
 * Reposts itself every animation frame while settling continues. Once it stops, it reports the
 * dismissal to behavior.listener, but only when dismiss is true.
 */
public final class SettleRunnable implements Runnable {
    public final SwipeDismissBehavior behavior;
    public final View view;
    public final boolean dismiss;

    public SettleRunnable(SwipeDismissBehavior behavior, View view, boolean dismiss) {
        this.behavior = behavior;
        this.view = view;
        this.dismiss = dismiss;
    }

    @Override
    public final void run() {
        SwipeDismissBehavior behavior = this.behavior;
        ViewDragHelper animationHandle = behavior.viewDragHelper;
        // A null handle stops the loop immediately.
        if (animationHandle != null && animationHandle.continueSettling(true)) {
            this.view.postOnAnimation(this);
        } else {
            if (this.dismiss && behavior.listener != null) {
                behavior.listener.onDismiss(this.view);
            }
        }
    }
}
