// Stand-in for the nend mediation adapter's extras builder.
package com.google.ads.mediation.nend;

import android.os.Bundle;

public class e {

    private final Bundle extras = new Bundle();

    /** User id. */
    public void c(String userId) {
        extras.putString("userId", userId);
    }

    /** Interstitial type. */
    public void b(NendAdapter.f type) {
        extras.putString("type", type.name());
    }

    public Bundle a() {
        return new Bundle(extras);
    }
}
