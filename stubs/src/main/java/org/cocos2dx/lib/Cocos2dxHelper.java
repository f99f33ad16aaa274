// Stand-in for the cocos2d-x engine's helper: reads the display cutout of the current activity.
package org.cocos2dx.lib;

import android.app.Activity;
import android.view.DisplayCutout;
import android.view.WindowInsets;

public class Cocos2dxHelper {

    public static boolean isCutoutEnabled() {
        return cutout() != null;
    }

    /** The cutout's safe insets: left, right, bottom, top. */
    public static int[] getSafeInsets() {
        DisplayCutout cutout = cutout();
        if (cutout == null) {
            return new int[4];
        }
        return new int[] { cutout.getSafeInsetLeft(), cutout.getSafeInsetRight(),
                cutout.getSafeInsetBottom(), cutout.getSafeInsetTop() };
    }

    private static DisplayCutout cutout() {
        WindowInsets insets = ((Activity) Cocos2dxActivity.getContext()).getWindow().getDecorView().getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }
}
