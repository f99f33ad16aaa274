/*
 * Checks AppActivity's ad consent flow against the consent stubs. The locale qualifier decides
 * whether the user counts as in the EEA, and a button on the stub's dialog stores a status that a
 * later launch reads back. The consent update and the form load are both posted to the main
 * looper, and choose() idles after its click so that the listener's ad loads run. A load that asks
 * for non-personalized ads is expected to log npa first under its tag, while personalized loads
 * log nothing.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest extends AppActivityTestBase {

    /**
     * DE is in the stub's EEA list, so the form opens, and neither a banner nor an interstitial
     * load starts until a button is pressed.
     */
    @Test
    @Config(qualifiers = "de-rDE")
    public void inEeaFormShowsAndNonPersonalizedChoiceLoadsWithNpa() throws Exception {
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        assertNull(banner(activity));
        assertFalse((Boolean) call("interstitialIsLoading"));

        choose(AlertDialog.BUTTON_NEGATIVE);

        assertTrue((Boolean) call("gdprIsEEArea"));
        assertNotNull(banner(activity));
        for (String tag : new String[] { "loadBanner", "loadInterstitial", "loadRewardVideo" }) {
            assertEquals("npa", ShadowLog.getLogsForTag(tag).get(0).msg);
        }
    }

    /**
     * PERSONALIZED is saved in the stub's SharedPreferences, which resetStatics leaves alone. The
     * second launch therefore loads personalized ads without a new form, and the latest dialog is
     * still the first one.
     */
    @Test
    @Config(qualifiers = "de-rDE")
    public void storedPersonalizedChoiceLoadsWithoutFormOnLaterLaunch() throws Exception {
        Robolectric.setupActivity(AppActivity.class);
        AlertDialog form = choose(AlertDialog.BUTTON_POSITIVE);
        resetStatics();

        AppActivity later = Robolectric.setupActivity(AppActivity.class);

        assertSame(form, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue((Boolean) call("gdprIsEEArea"));
        assertNotNull(banner(later));
        assertTrue((Boolean) call("interstitialIsLoaded"));
        assertTrue(ShadowLog.getLogsForTag("loadBanner").isEmpty());
    }

    /**
     * Robolectric's default locale country is not in the EEA list, so the consent update needs no
     * form.
     */
    @Test
    public void outsideEeaLaterLaunchLoadsPersonalizedAtOnce() throws Exception {
        Robolectric.setupActivity(AppActivity.class);
        resetStatics();

        AppActivity later = Robolectric.setupActivity(AppActivity.class);

        assertFalse((Boolean) call("gdprIsEEArea"));
        assertNotNull(banner(later));
        assertTrue((Boolean) call("movieRewardIsLoaded"));
        assertTrue(ShadowLog.getLogsForTag("loadRewardVideo").isEmpty());
    }

    /**
     * Offline, the consent update fails, and no ad load may begin.
     */
    @Test
    public void withoutNetworkUpdateFailsAndNothingIsRequested() throws Exception {
        network(false);

        AppActivity activity = Robolectric.setupActivity(AppActivity.class);

        assertNull(banner(activity));
        assertFalse((Boolean) call("interstitialIsLoading"));
        assertFalse((Boolean) call("movieRewardIsLoading"));
    }

    @Test
    public void showConsentFormShowsAgainAndFormThatCannotLoadFallsBackToNonPersonalized() throws Exception {
        Robolectric.setupActivity(AppActivity.class);
        call("showConsentForm");
        idle();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());

        // Offline, the stub form's load fails, so no new dialog opens, and the next banner load,
        // made online, must fall back to npa.
        network(false);
        call("showConsentForm");
        idle();
        network(true);
        call("bannerLoad");

        assertSame(form, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("npa", ShadowLog.getLogsForTag("loadBanner").get(0).msg);
    }

    /**
     * Clicks a button on the latest dialog, idles so the listener's work runs, and returns the
     * dialog for identity checks.
     */
    private static AlertDialog choose(int button) {
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        form.getButton(button).performClick();
        idle();
        return form;
    }
}
