package com.google.android.material.behavior;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

/**
 * Reposts itself every animation frame while settling continues. Once it stops, it reports the
 * dismissal to behavior.listener, but only when b is true.
 */
public final class SettleRunnable implements Runnable {
    public final SwipeDismissBehavior c;
    public final View a;
    public final boolean b;

    public SettleRunnable(SwipeDismissBehavior behavior, View view, boolean dismiss) {
        this.c = behavior;
        this.a = view;
        this.b = dismiss;
    }

    @Override
    public final void run() {
        SwipeDismissBehavior behavior = this.c;
        ViewDragHelper animationHandle = behavior.viewDragHelper;
        // A null handle stops the loop immediately.
        if (animationHandle != null && animationHandle.continueSettling(true)) {
            this.a.postOnAnimation(this);
        } else {
            if (this.b && behavior.listener != null) {
                behavior.listener.onDismiss(this.a);
            }
        }
    }
}
