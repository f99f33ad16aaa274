/*
 * Checks a first launch in the default locale, which is outside the EEA. It must create the share
 * folder under the files folder, log Phone under SIZE for the default screen, report gdprIsEEArea
 * as false, and load a banner, an interstitial and a reward video.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppActivityTestBase {

    @Test
    public void launchCreatesShareFolderAnswersConsentAndLoadsAds() throws Exception {
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);

        assertTrue(new File(activity.getFilesDir(), "share").isDirectory());
        assertEquals("Phone", ShadowLog.getLogsForTag("SIZE").get(0).msg);
        assertFalse((Boolean) call("gdprIsEEArea"));
        assertNotNull(banner(activity));
        assertTrue((Boolean) call("interstitialIsLoaded"));
        assertTrue((Boolean) call("movieRewardIsLoaded"));
    }
}
