// Stand-in for the ad SDK's ad size.
package com.google.android.gms.ads;

import android.content.Context;

public class f {

    final int widthDp;
    final int heightDp;

    private f(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /** The adaptive banner size for a width in dp. */
    public static f a(Context context, int widthDp) {
        // The height is always 50 dp here, while the SDK's adaptive banner height varies with the
        // width and the device.
        return new f(widthDp, 50);
    }
}
