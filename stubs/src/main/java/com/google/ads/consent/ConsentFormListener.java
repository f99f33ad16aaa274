// Stand-in for the consent SDK's consent form listener.
package com.google.ads.consent;

public interface ConsentFormListener {
    /** Closed with the user's choice. */
    void a(ConsentStatus consentStatus, Boolean userPrefersAdFree);

    /** The form failed. */
    void b(String errorDescription);

    /** Loaded. */
    void c();

    /** Opened. */
    void d();
}
