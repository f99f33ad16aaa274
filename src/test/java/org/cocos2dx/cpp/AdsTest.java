/*
 * Checks how AppActivity runs its banner, interstitial and reward video ads across activity
 * lifecycles and through its static methods, which call() reaches by name. resetStatics in the
 * base class runs before every test, so each launch starts with fresh static ad state. network()
 * switches the shadow connection before a launch or load to decide whether that step succeeds. A
 * load reports loaded only after idle() runs the main looper, and closeAd() ends a shown ad by
 * dismissing its dialog.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Process;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.h;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppActivityTestBase {

    /**
     * Destroy is expected to detach the banner from its parent and to kill the current process;
     * ShadowProcess only records the kill, so the test runner keeps going.
     */
    @Test
    public void lifecyclePassesOnToAdsAndDestroyEndsTheProcess() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        h banner = banner(controller.get());

        controller.pause().resume().pause().stop().destroy();

        assertNull(banner.getParent());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void relaunchIntoRunningTaskIsFinishedAndLeavesTheGameRunning() throws Exception {
        Robolectric.setupActivity(AppActivity.class);
        ActivityController<AppActivity> relaunch = Robolectric.buildActivity(AppActivity.class);
        // Set before setup() so that the second activity already counts as not the task root while
        // it is being created.
        shadowOf(relaunch.get()).setIsTaskRoot(false);

        relaunch.setup();
        assertTrue(relaunch.get().isFinishing());
        relaunch.destroy();

        // Finishing the relaunch must leave the process alive and keep the reward video that the
        // first launch loaded.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue((Boolean) call("movieRewardIsLoaded"));
    }

    /**
     * 411dp at xxhdpi's scale factor of 3 gives widthPixels of 411 × 3 = 1233, so the banner must
     * measure 1233 pixels wide.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void bannerLoadCreatesScreenWideBannerAtTopAndVisibilityAskedBeforeHolds() throws Exception {
        // Offline at launch, so no banner exists yet; a visibility of 1 asked for now must still
        // apply to the banner loaded once the network is back.
        network(false);
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        call("bannerSetVisible", 1);
        network(true);

        call("bannerLoad");

        h banner = banner(activity);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        banner.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, banner.getMeasuredWidth());
        // 0 gives GONE rather than INVISIBLE, so the hidden banner takes no layout space.
        call("bannerSetVisible", 0);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void interstitialShowsUntilClosedThenLoadsAgain() throws Exception {
        Robolectric.setupActivity(AppActivity.class);

        call("interstitialDisplay");
        assertFalse((Boolean) call("interstitialIsClose"));
        closeAd();
        assertTrue((Boolean) call("interstitialIsClose"));

        call("interstitialLoad");
        assertTrue((Boolean) call("interstitialIsLoading"));
        idle();
        assertTrue((Boolean) call("interstitialIsLoaded"));
    }

    @Test
    public void interstitialNotLoadedClosesAtOnceAndFailedLoadCanBeRetried() throws Exception {
        network(false);
        Robolectric.setupActivity(AppActivity.class);
        call("interstitialDisplay");
        assertTrue((Boolean) call("interstitialIsClose"));

        network(true);
        call("interstitialLoad");
        // The connection drops between the request and idle(), so the load must fail and clear the
        // loading flag, leaving room for the retry below.
        network(false);
        idle();
        assertFalse((Boolean) call("interstitialIsLoading"));

        network(true);
        call("interstitialLoad");
        idle();
        assertTrue((Boolean) call("interstitialIsLoaded"));
    }

    /**
     * Closing pays the reward, because the stub reward video reports completion, the reward and
     * closing together when its ad closes.
     */
    @Test
    public void movieRewardRewardsOnCloseThenLoadsAgain() throws Exception {
        Robolectric.setupActivity(AppActivity.class);

        call("movieRewardDisplay");
        assertFalse((Boolean) call("movieRewardIsClose"));
        closeAd();
        assertTrue((Boolean) call("movieRewardIsReward"));
        assertTrue((Boolean) call("movieRewardIsClose"));

        call("movieRewardLoad");
        assertTrue((Boolean) call("movieRewardIsLoading"));
        idle();
        assertTrue((Boolean) call("movieRewardIsLoaded"));
    }

    @Test
    public void movieRewardNotLoadedClosesAtOnceWithoutReward() throws Exception {
        network(false);
        Robolectric.setupActivity(AppActivity.class);

        call("movieRewardDisplay");

        assertTrue((Boolean) call("movieRewardIsClose"));
        assertFalse((Boolean) call("movieRewardIsReward"));
    }

    /**
     * Dialog.dismiss() delivers its dismiss listener through the main looper, so idle() has to run
     * before the closed and reward flags are read.
     */
    private static void closeAd() {
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        idle();
    }
}
