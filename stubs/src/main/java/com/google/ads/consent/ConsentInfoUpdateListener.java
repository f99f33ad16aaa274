// Stand-in for the consent SDK's listener of a consent information update.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    /** The update failed. */
    void a(String reason);

    /** The update answered with the stored status. */
    void b(ConsentStatus consentStatus);
}
