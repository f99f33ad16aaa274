// Stand-in for Google's consent SDK: keeps the consent status and whether the user is in the EEA in
// the app's SharedPreferences. It locates the user by the device's locale country.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

public class ConsentInformation {

    private static final List<String> EEA_COUNTRIES = Arrays.asList("AT", "BE", "BG", "CY", "CZ", "DE",
            "DK", "EE", "ES", "FI", "FR", "GR", "HR", "HU", "IE", "IS", "IT", "LI", "LT", "LU", "LV",
            "MT", "NL", "NO", "PL", "PT", "RO", "SE", "SI", "SK");
    private static final String KEY_IN_EEA = "consent_in_eea_or_unknown";
    private static final String KEY_STATUS = "consent_status";

    private final Context context;
    private final SharedPreferences prefs;

    private ConsentInformation(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    /**
     * Returns a new object on every call, unlike the SDK's single shared instance; state still
     * carries over through SharedPreferences.
     */
    public static ConsentInformation e(Context context) {
        return new ConsentInformation(context.getApplicationContext());
    }

    /** In the EEA, or not located yet. */
    public boolean h() {
        return prefs.getBoolean(KEY_IN_EEA, true);
    }

    public void m(String[] publisherIds, ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!online(context)) {
                listener.a("No network connection");
                return;
            }
            // Publisher ids are ignored and the country comes from the locale, whereas the SDK
            // asks its server.
            String country = context.getResources().getConfiguration().getLocales().get(0).getCountry();
            prefs.edit().putBoolean(KEY_IN_EEA, EEA_COUNTRIES.contains(country)).apply();
            listener.b(ConsentStatus.valueOf(prefs.getString(KEY_STATUS, ConsentStatus.UNKNOWN.name())));
        });
    }

    void setStatus(ConsentStatus status) {
        prefs.edit().putString(KEY_STATUS, status.name()).apply();
    }

    static boolean online(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
