/*
 * Supplies the one-step accessibility alternative to dragging for SwipeDismissBehavior, reading
 * its canSwipeDismissView check, swipeDirection field and listener directly so it follows the same
 * rules as a swipe.
 */
package com.google.android.material.behavior;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * Dismisses without a drag by moving the child one width toward the side that swipeDirection allows, then
 * hiding it.
 */
public final class DismissAccessibilityCommand implements AccessibilityViewCommand {
    public final SwipeDismissBehavior behavior;

    public DismissAccessibilityCommand(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final boolean perform(View child, AccessibilityViewCommand.CommandArguments arguments) {
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        boolean canSwipeDismissView = swipeDismissBehavior.canSwipeDismissView(child);
        if (canSwipeDismissView) {
            // The flag is reused here to hold whether the layout is right-to-left, since the
            // dismiss check has already passed.
            if (child.getLayoutDirection() == 1) {
                canSwipeDismissView = true;
            } else {
                canSwipeDismissView = false;
            }

            int directionMultiplier;
            switch(swipeDismissBehavior.swipeDirection) {
                // Direction 0 moves right in a left-to-right layout and left in a right-to-left
                // one, and direction 1 does the reverse.
                case 0:
                    if (canSwipeDismissView) {
                        directionMultiplier = -1;
                    } else {
                        directionMultiplier = 1;
                    }
                    break;
                case 1:
                    if (canSwipeDismissView) {
                        directionMultiplier = 1;
                    } else {
                        directionMultiplier = -1;
                    }
                    break;
                // Any other direction value moves the child right whatever the layout direction.
                default:
                    directionMultiplier = 1;
            }

            // For a 300 px wide child in a left-to-right layout with direction 0, the child shifts
            // 300 px right, clear of its old bounds.
            child.offsetLeftAndRight(directionMultiplier * child.getWidth());
            child.setAlpha(0.0F);
            SwipeDismissBehavior.OnDismissListener callback = swipeDismissBehavior.listener;
            // With no listener set, the child is still moved and hidden, and the action still
            // reports success.
            if (callback != null) {
                callback.onDismiss(child);
            }

            return true;
        } else {
            // Returning false reports the action as not handled when the behavior refuses to
            // dismiss this child.
            return false;
        }
    }
}
