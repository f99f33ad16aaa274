// Stand-in for the ad SDK's reward video ad.
package com.google.android.gms.ads.e0;

import android.content.Context;

import com.google.android.gms.ads.e;

public interface c_2 {
    void N(d_2 listener);

    /** Loads an ad of the unit. */
    void J(String unitId, e request);

    /** Is loaded. */
    boolean I();

    /** Shows the loaded ad. */
    void L();

    /** Resumes. */
    void K(Context context);

    /** Pauses. */
    void O(Context context);

    /** Destroys. */
    void M(Context context);
}
