// Stand-in for the ad SDK's reward item.
package com.google.android.gms.ads.e0;

public interface b_2 {
    /** Type. */
    String o();

    /** Amount. */
    int G();
}
