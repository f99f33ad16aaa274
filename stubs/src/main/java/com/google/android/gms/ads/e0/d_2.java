// Stand-in for the ad SDK's reward video listener.
package com.google.android.gms.ads.e0;

public interface d_2 {
    /** Loaded. */
    void U0();

    /** Failed to load. */
    void G0(int errorCode);

    /** Opened. */
    void N0();

    /** Started. */
    void Q();

    /** Completed. */
    void S();

    /** Rewarded. */
    void V0(b_2 reward);

    /** Closed. */
    void K0();

    /** Left the application. */
    void M0();
}
