/*
 * Drives horizontal swipe-to-dismiss for a view on behalf of SwipeDismissBehavior d. e0 takes a
 * child only when no pointer is held or the same pointer returns, and d.s accepts it. J then
 * stores that pointer in c and the child's left edge in b. h clamps movement from b by direction
 * d.e and layout direction, L fades alpha by distance from b, and M picks a final left from b and
 * the fling, starting a settle through d.a. K forwards drag-state changes for d.b's record to u_2.
 */
package com.google.android.material.behavior;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.snackbar.f_2;
import com.google.android.material.snackbar.u_2;

import proxy2.ClockPresets;

public final class a_2 extends ClockPresets {
    public final SwipeDismissBehavior d;
    /**
     * Left edge at capture time, the origin for clamping, fading and release decisions.
     */
    public int b;
    /**
     * Pointer id of the current drag, or -1 when none is held.
     */
    public int c;

    public a_2(SwipeDismissBehavior behavior) {
        super(21);
        this.d = behavior;
        this.c = -1;
    }

    @Override
    public final int i(View child, int top) {
        // Returning the current top locks the child vertically.
        return child.getTop();
    }

    @Override
    public final int h(View child, int left) {
        int realLeft;
        int realRight;
        int max;
        boolean isRtl = child.getLayoutDirection() == 1;
        // With b = 100 and width 300 in a left-to-right layout, direction 0 allows left in [100,
        // 400], direction 1 allows [-200, 100], and any other value allows [-200, 400];
        // right-to-left swaps the first two.
        switch(this.d.e) {
            case 0:
                if (isRtl) {
                    realLeft = this.b - child.getWidth();
                    realRight = this.b;
                } else {
                    realLeft = this.b;
                    realRight = this.b + child.getWidth();
                }
                break;
            case 1:
                if (isRtl) {
                    realLeft = this.b;
                    realRight = this.b + child.getWidth();
                } else {
                    realLeft = this.b - child.getWidth();
                    realRight = this.b;
                }
                break;
            default:
                realLeft = this.b - child.getWidth();
                realRight = this.b + child.getWidth();
        }

        // Clamping example: a proposed left of 450 within [100, 400] returns 400.
        max = Math.max(realLeft, left);
        int clampedLeft = Math.min(max, realRight);
        return clampedLeft;
    }

    @Override
    public final void J(View child, int pointerId) {
        this.c = pointerId;
        this.b = child.getLeft();
        ViewParent parent = child.getParent();
        if (parent != null) {
            SwipeDismissBehavior behaviour = this.d;
            // d.d is true only during the parent call and is reset straight afterwards.
            behaviour.d = true;
            parent.requestDisallowInterceptTouchEvent(true);
            behaviour.d = false;
        }

    }

    @Override
    public final void K(int state) {
        SwipeDismissBehavior behavior = this.d;
        // Nothing is recorded while d.b is null; state 0 calls e, states 1 and 2 call d, and other
        // states call neither.
        if (behavior.b != null) {
            f_2 record = behavior.b.a.t;
            switch(state) {
                case 0:
                    u_2.b().e(record);
                    break;
                case 1:
                case 2:
                    u_2.b().d(record);
            }
        }

    }

    @Override
    public final void L(View child, int left, int top) {
        // Width 200 with f 0.1 and g 0.6 gives 20 and 120; a distance of 70 yields alpha 1 -
        // 50/100 = 0.5.
        float startAlphaSwipeDistance = (float)child.getWidth() * this.d.f;
        float endAlphaSwipeDistance = (float)child.getWidth() * this.d.g;
        float distance = (float)Math.abs(left - this.b);
        float alpha;
        if (distance <= startAlphaSwipeDistance) {
            alpha = 1.0F;
        } else if (distance >= endAlphaSwipeDistance) {
            alpha = 0.0F;
        } else {
            alpha = Math.min(Math.max(0.0F, 1.0F - (distance - startAlphaSwipeDistance) / (endAlphaSwipeDistance - startAlphaSwipeDistance)), 1.0F);
        }

        child.setAlpha(alpha);
    }

    @Override
    public final void M(View child, float xvel, float yvel) {
        this.c = -1;
        int childWidth = child.getWidth();
        boolean dismiss = false;
        int targetLeft;
        boolean isRtl;
        boolean shouldDismiss;
        // A fling dismisses in the allowed direction; without velocity, dragging half the width dismisses.
        if (xvel != 0.0F) {
            isRtl = child.getLayoutDirection() == 1;
            shouldDismiss = true;
            // Direction 2 accepts a fling either way, and values outside 0 to 2 never dismiss on a
            // fling.
            switch(this.d.e) {
                case 0:
                    if (isRtl) {
                        if (!(xvel < 0.0F)) {
                            shouldDismiss = false;
                        }
                    } else if (!(xvel > 0.0F)) {
                        shouldDismiss = false;
                    }
                    break;
                case 1:
                    if (isRtl) {
                        if (!(xvel > 0.0F)) {
                            shouldDismiss = false;
                        }
                    } else if (!(xvel < 0.0F)) {
                        shouldDismiss = false;
                    }
                    break;
                case 2:
                    break;
                default:
                    shouldDismiss = false;
            }
        } else {
            // Width 300 needs 150 px of travel, and width 301 needs round(150.5) = 151 px.
            shouldDismiss = Math.abs(child.getLeft() - this.b) >= Math.round((float)child.getWidth() * 0.5F);
        }

        if (shouldDismiss) {
            // A leftward fling always exits left of b; otherwise a child at or right of b exits
            // right, for example -200 from b = 100 with width 300 when left is 60.
            if (xvel < 0.0F) {
                targetLeft = this.b - childWidth;
            } else {
                targetLeft = child.getLeft() >= this.b ? this.b + childWidth : this.b - childWidth;
            }
            dismiss = true;
        } else {
            // A kept child slides back to its captured left edge.
            targetLeft = this.b;
        }

        // If settling starts, SettleRunnable keeps it going frame by frame and reports the dismissal at the
        // end. Otherwise a dismissal is reported immediately.
        boolean settling = this.d.a.settleAt(targetLeft, child.getTop());
        if (settling) {
            SettleRunnable runnable = new SettleRunnable(this.d, child, dismiss);
            child.postOnAnimation(runnable);
        } else if (dismiss && this.d.b != null) {
            this.d.b.a(child);
        }

    }

    @Override
    public final int F(View child) {
        // The horizontal drag range equals the child's width.
        return child.getWidth();
    }

    @Override
    public final boolean e0(View child, int pointerId) {
        // While c holds one pointer, another pointer cannot take over the drag.
        return (this.c == -1 || this.c == pointerId) && this.d.s(child);
    }
}
