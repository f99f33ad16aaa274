// Stand-in for the ad SDK's ad request: keeps the network extras and test devices it was built with.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class e {

    final Map<Class<?>, Bundle> networkExtras;
    final Set<String> testDevices;

    private e(a_2 builder) {
        networkExtras = new HashMap<>(builder.networkExtras);
        testDevices = new HashSet<>(builder.testDevices);
    }

    /** The request's builder. */
    public static class a_2 {
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();
        private final Set<String> testDevices = new HashSet<>();

        /** Extras for a mediation adapter. */
        public void b(Class<?> adapter, Bundle extras) {
            networkExtras.put(adapter, extras);
        }

        /** A test device. */
        public void c(String deviceId) {
            testDevices.add(deviceId);
        }

        public e d() {
            return new e(this);
        }
    }
}
