// Stand-in for the nend mediation adapter: its class names the extras of a request.
package com.google.ads.mediation.nend;

public class NendAdapter {

    /** The kind of interstitial asked for. */
    public enum f {
        TYPE_VIDEO
    }
}
