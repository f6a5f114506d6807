/*
 * Answers accessibility queries and actions for virtual views inside a ChipHost's view. Node
 * lookups copy the host's node info, and focus lookups map the host's stored focus id to a node.
 * Actions either go to the host view itself or update the host's focus ids, invalidate the view
 * and send focus events. Integer.MIN_VALUE in a focus id means no view holds that focus.
 */
package accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.y1_2;

import com.google.android.material.chip.Chip;

import chips.ChipDelegate;
import nodeinfo.AccessibilityNodeInfoWrapper;

public final class ChipAccessibilityHelper extends androidx.core.graphics.g_2 {
  public final ChipHost host;

  public ChipAccessibilityHelper(ChipHost host) {
    super(29);
    this.host = host;
  }

  @Override
  public final AccessibilityNodeInfoWrapper r(int virtualViewId) {
    // AccessibilityNodeInfo.obtain returns a copy, so changes made through the wrapper do not
    // reach the host's node.
    var accessibilityNodeInfo = AccessibilityNodeInfo.obtain(this.host.obtainAccessibilityNodeInfo(virtualViewId).info);
    return new AccessibilityNodeInfoWrapper(accessibilityNodeInfo);
  }

  // Focus type 2 asks for the accessibility-focused view, anything else for the keyboard-focused one.
  @Override
  public final AccessibilityNodeInfoWrapper v(int focusType) {
    var host = this.host;
    int focusedId;
    if (focusType == 2) {
      focusedId = host.accessibilityFocusedId;
    } else {
      focusedId = host.keyboardFocusedId;
    }
    if (focusedId == Integer.MIN_VALUE) {
      return null;
    }
    return r(focusedId);
  }

  @Override
  public final boolean y(int virtualViewId, int action, Bundle arguments) {

    var host = this.host;
    var resource = host.view;
    var chipD = false;

    // Id -1 stands for the host view itself, and its actions go straight to the view's own
    // performAccessibilityAction.
    if (virtualViewId != -1) {
      int mask = 1 & 1;
      // Actions 1 and 2 move and clear keyboard focus, and 64 and 128 move and clear accessibility
      // focus. Of any other action, only ACTION_CLICK does anything; the rest return false.
      if (action != 1) {
        if (action != 2) {
          if (action != 64) {
            if (action != 128) {
              // Requires the host to be a ChipDelegate, or this cast throws ClassCastException.
              ChipDelegate host1 = (ChipDelegate) host;
              Chip chip = host1.chip;
              if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                // View 0 clicks the chip. View 1 plays the click sound and returns true only if
                // chip.h holds a listener to call.
                if (virtualViewId == 0) {
                  chipD = chip.performClick();
                } else if (virtualViewId == 1) {
                  chip.playSoundEffect(0);
                  final var listener = chip.h;
                  if (listener != null) {
                    listener.onClick(chip);
                    chipD = true;
                  }
                  if (chip.t) {
                    chip.s.r(1, 1);
                  }
                }
              }
            } else {
              // Clear accessibility focus from the virtual view if it holds it.
              int i = host.accessibilityFocusedId;
              // Only the current holder can lose accessibility focus; otherwise false is returned.
              // 65536 is TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED.
              if (i == virtualViewId) {
                host.accessibilityFocusedId = Integer.MIN_VALUE;
                resource.invalidate();
                host.sendEventForVirtualView(virtualViewId, 65536);
                return true;
              }
            }
          } else {
            // Move accessibility focus to the virtual view, only while touch exploration is on.
            AccessibilityManager accessibilityManager = host.accessibilityManager;
            if ((accessibilityManager.isEnabled()) && (accessibilityManager.isTouchExplorationEnabled())) {
              int focusedVirtualView = host.accessibilityFocusedId;
              // The previous holder is cleared first, then 32768 (TYPE_VIEW_ACCESSIBILITY_FOCUSED)
              // is sent for the new one. Asking for focus already held returns false.
              if (focusedVirtualView != virtualViewId) {
                if (focusedVirtualView != Integer.MIN_VALUE) {
                  host.accessibilityFocusedId = Integer.MIN_VALUE;
                  resource.invalidate();
                  host.sendEventForVirtualView(focusedVirtualView, 65536);
                }
                host.accessibilityFocusedId = virtualViewId;
                resource.invalidate();
                host.sendEventForVirtualView(virtualViewId, 32768);
                chipD = true;
              }
            }
          }
        } else {
          chipD = host.clearKeyboardFocusForVirtualView(virtualViewId);
        }
      } else {
        chipD = host.requestKeyboardFocusForVirtualView(virtualViewId);
      }
    } else {

      var weakHashMap = y1_2.a;
      chipD = resource.performAccessibilityAction(action, arguments);
    }
    return chipD;
  }
}
