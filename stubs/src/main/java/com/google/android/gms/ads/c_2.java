// Stand-in for the ad SDK's ad listener.
package com.google.android.gms.ads;

/**
 * An interface here, whereas the SDK's AdListener is an abstract class with empty methods.
 */
public interface c_2 {
    /** Failed to load. */
    void C(int errorCode);

    /** Closed. */
    void A();

    /** Closed. */
    void M();

    /** Loaded. */
    void Q();
}
