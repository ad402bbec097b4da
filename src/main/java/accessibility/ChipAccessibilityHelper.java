/*
 * Answers accessibility node-provider requests for a view with virtual children by delegating to
 * the host helper. a copies the node that host.n gives for an id, and b picks a focused id by
 * focus type and builds its node through a. c performs actions: id -1 is forwarded to the host
 * view, and the platform action codes 1, 2, 16, 64 and 128 (focus, clear focus, click,
 * accessibility focus, clear accessibility focus) are handled here. All other actions return
 * false.
 */
package accessibility;

import T.P_2;

import U.j;
import U.k_2;
import U.l_2;
import U.m_2;

import android.os.Build;
import android.os.Bundle;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import accessibility.b_2;

import com.google.android.material.chip.Chip;

import java.util.WeakHashMap;

public final class ChipAccessibilityHelper extends m_2 {
    public final b_2 host;

    public ChipAccessibilityHelper(b_2 host) {
        this.host = host;
        // l_2 is chosen on API 26 and later and k_2 below that; the result goes into the inherited
        // field a.
        this.a = Build.VERSION.SDK_INT >= 26 ? new l_2(this) : new k_2(this);
    }

    @Override
    public final j a(int virtualViewId) {
        // AccessibilityNodeInfo.obtain(info) makes a copy, so the returned wrapper holds its own
        // node instance, not the one kept by host.n.
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(this.host.n(virtualViewId).a);
        return new j(info);
    }

    @Override
    public final j b(int focusType) {
        // Focus type 2 is FOCUS_ACCESSIBILITY and reads host.k; any other type reads host.l.
        // Integer.MIN_VALUE in either field means no virtual view holds that focus, so null is
        // returned.
        int accessibilityFocusedVirtualViewId = focusType == 2 ? this.host.k : this.host.l;
        if (accessibilityFocusedVirtualViewId == Integer.MIN_VALUE) {
            return null;
        }
        return a(accessibilityFocusedVirtualViewId);
    }

    @Override
    public final boolean c(int virtualViewId, int action, Bundle arguments) {
        boolean result;
        b_2 helper = this.host;
        View view = helper.i;
        // Id -1 means the host view itself, so the action goes to the view's own
        // performAccessibilityAction and none of the cases below apply.
        if (virtualViewId == -1) {
            WeakHashMap weakHashMap = P_2.a;
            return view.performAccessibilityAction(action, arguments);
        }
        switch (action) {
            case 1:
                result = helper.p(virtualViewId);
                break;
            case 2:
                result = helper.j(virtualViewId);
                break;
            case 16:
                // Click: virtual view 0 is the chip itself, 1 is its close icon.
                result = false;
                // The host must be an o2.d_2 at runtime, or this cast throws ClassCastException.
                Chip chip = ((o2.d_2) helper).q;
                if (virtualViewId != 0) {
                    if (virtualViewId == 1) {
                        result = true;
                        chip.playSoundEffect(SoundEffectConstants.CLICK);
                        // For the close icon the click sound plays even with no listener, but the
                        // result is true only when D is set. N.q(1, 1) runs whenever O is true,
                        // whether or not a listener existed.
                        View.OnClickListener onClickListener = chip.D;
                        if (onClickListener != null) {
                            onClickListener.onClick(chip);
                        } else {
                            result = false;
                        }
                        if (chip.O) {
                            chip.N.q(1, 1);
                        }
                    }
                } else {
                    // Id 0 delegates to the chip's own performClick; any id other than 0 or 1
                    // leaves the result false.
                    result = chip.performClick();
                }
                break;
            case 64:
                // Give accessibility focus, clearing it from the previously focused view.
                AccessibilityManager accessibilityManager = helper.h;
                // Accessibility focus is granted only while accessibility and touch exploration
                // are both on. Asking again for the id that already holds focus returns false and
                // sends no events.
                if (accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled()) {
                    int focused = helper.k;
                    if (focused != virtualViewId) {
                        // The previous holder is cleared and sent 65536
                        // (TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED) before the new id gets 32768
                        // (TYPE_VIEW_ACCESSIBILITY_FOCUSED), so the clear event always comes
                        // first.
                        if (focused != Integer.MIN_VALUE) {
                            helper.k = Integer.MIN_VALUE;
                            helper.i.invalidate();
                            helper.q(focused, 65536);
                        }
                        helper.k = virtualViewId;
                        view.invalidate();
                        helper.q(virtualViewId, 32768);
                        result = true;
                    } else {
                        result = false;
                    }
                    break;
                } else {
                    result = false;
                    break;
                }
            case 128:
                // Clear accessibility focus.
                if (helper.k == virtualViewId) {
                    helper.k = Integer.MIN_VALUE;
                    view.invalidate();
                    helper.q(virtualViewId, 65536);
                    result = true;
                    break;
                } else {
                    result = false;
                    break;
                }
            default:
                result = false;
                break;
        }
        return result;
    }
}
