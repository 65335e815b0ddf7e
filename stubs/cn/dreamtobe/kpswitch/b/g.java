// Stand-in for kpswitch's KeyboardUtil under the obfuscated name cn.dreamtobe.kpswitch.b.g, handing on to the real
// cn.dreamtobe.kpswitch.util.KeyboardUtil (1.6.2): a(activity, target, listener) = attach, a(activity, l) = detach;
// g.b = OnKeyboardShowingListener with a(visible) = onKeyboardShowing. A null panel target is passed on as a target
// that does nothing, as the real listener calls it unchecked.
package cn.dreamtobe.kpswitch.b;

import android.app.Activity;
import android.view.ViewTreeObserver;

import cn.dreamtobe.kpswitch.IPanelHeightTarget;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;

public final class g {
    private g() {
    }

    public interface b {
        void a(boolean visible);
    }

    public static ViewTreeObserver.OnGlobalLayoutListener a(Activity activity, IPanelHeightTarget target, final b listener) {
        if (target == null) target = new IPanelHeightTarget() {
            @Override
            public void refreshHeight(int height) {
            }

            @Override
            public int getHeight() {
                return 0;
            }

            @Override
            public void onKeyboardShowing(boolean showing) {
            }
        };
        return KeyboardUtil.attach(activity, target, listener == null ? null : new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                listener.a(isShowing);
            }
        });
    }

    public static void a(Activity activity, ViewTreeObserver.OnGlobalLayoutListener listener) {
        KeyboardUtil.detach(activity, listener);
    }
}
