package com.google.android.material.behavior;

import android.view.View;

import accessibility.AnimationHandle;

/**
 * Reposts itself every animation frame while settling continues. Once it stops, it reports the
 * dismissal to behavior.b, but only when b is true.
 */
public final class c_2 implements Runnable {
    public final SwipeDismissBehavior c;
    public final View a;
    public final boolean b;

    public c_2(SwipeDismissBehavior behavior, View view, boolean dismiss) {
        this.c = behavior;
        this.a = view;
        this.b = dismiss;
    }

    @Override
    public final void run() {
        SwipeDismissBehavior behavior = this.c;
        AnimationHandle animationHandle = behavior.a;
        // A null handle stops the loop immediately.
        if (animationHandle != null && animationHandle.continueSettling()) {
            this.a.postOnAnimation(this);
        } else {
            if (this.b && behavior.b != null) {
                behavior.b.a(this.a);
            }
        }
    }
}
