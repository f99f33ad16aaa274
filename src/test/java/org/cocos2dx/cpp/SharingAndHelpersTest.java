/*
 * Tests AppActivity's sharing, dialog and helper calls against a launched activity, reading the
 * started intents through the activity's shadow and faking installed apps through the shadow
 * package manager. JUnit runs a superclass's @Before methods first, so launch() always follows
 * resetStatics. launch() also builds a png path inside files/share, which the stub FileProvider
 * accepts. getNextStartedActivity removes each intent as it returns it, so every assertion sees
 * the next intent started by the call before it.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.io.File;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SharingAndHelpersTest extends AppActivityTestBase {

    private AppActivity activity;
    private String png;

    @Before
    public void launch() {
        activity = Robolectric.setupActivity(AppActivity.class);
        // The file need not exist, because the stub FileProvider only compares canonical paths;
        // the path just has to lie inside the files folder.
        png = new File(activity.getFilesDir(), "share/shot.png").getPath();
    }

    /**
     * A 600dp-wide screen must log Tablet under SIZE, where the default screen logs Phone.
     */
    @Test
    @Config(qualifiers = "w600dp-h960dp")
    public void screen600dpWideIsTakenForTablet() {
        assertEquals("Tablet", ShadowLog.getLogsForTag("SIZE").get(0).msg);
    }

    /**
     * A second call while the dialog is up must not open another one. No dismisses the dialog
     * without finishing the activity, and after a third call Yes finishes it.
     */
    @Test
    public void exitDialogShowsOnceNoClosesItYesFinishes() throws Exception {
        call("exitAdDisplay");
        call("exitAdDisplay");
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        call("exitAdDisplay");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * share joins the text, a space and the url, so text and url give "text url". A null text
     * still leaves the space, giving " url".
     */
    @Test
    public void shareStartsChooserWithTextThenUrl() throws Exception {
        call("share", "url", "text", null);
        Intent send = chosen();
        assertEquals("text/plain", send.getType());
        assertEquals("text url", send.getStringExtra(Intent.EXTRA_TEXT));

        call("share", "url", null, null);
        assertEquals(" url", chosen().getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * A png inside the files folder is shared as image/png with a stream from the app's
     * fileprovider authority. A png in the cache folder makes the stub FileProvider throw, and
     * then no activity may be started.
     */
    @Test
    public void shareCarriesPngThroughFileProviderAndNothingForFileOutsideFiles() throws Exception {
        call("share", "url", "text", png);
        Intent send = chosen();
        assertEquals("image/png", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(activity.getPackageName() + ".fileprovider", stream.getAuthority());

        call("share", "url", "text", new File(activity.getCacheDir(), "shot.png").getPath());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tweetWithImageStartsTwitterActivityElseWebIntent() throws Exception {
        // checkActivities(true) makes startActivity throw for an intent that nothing resolves, so
        // the web intent can only start through the browser entry added below. With no Twitter
        // activity registered, an image tweet falls back to that web intent.
        shadowOf(activity.getApplication()).checkActivities(true);
        // The tweet text travels as the text query parameter of the web intent.
        Uri web = Uri.parse("http://twitter.com/intent/tweet?text=code");
        addActivity(new Intent(Intent.ACTION_VIEW, web), "com.android.browser", "BrowserActivity");
        call("tweet", "code", png);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
        // Checking is turned off again so that the later starts need no registered resolver.
        shadowOf(activity.getApplication()).checkActivities(false);

        // Once the Twitter package resolves a png SEND, the image tweet targets that component and
        // carries both the text and a fileprovider stream.
        ComponentName twitter = addActivity(new Intent(Intent.ACTION_SEND).setPackage("com.twitter.android")
                .setType("image/png"), "com.twitter.android", "com.twitter.composer.ComposerActivity");
        call("tweet", "code", png);
        Intent tweet = shadowOf(activity).getNextStartedActivity();
        assertEquals(twitter, tweet.getComponent());
        assertEquals("code", tweet.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(activity.getPackageName() + ".fileprovider",
                ((Uri) tweet.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }

    @Test
    public void tweetTextStartsTwitterActivityElsePlainSend() throws Exception {
        // With no Twitter activity registered, a text tweet is a plain text/plain SEND with no
        // component set.
        call("tweet", "code");
        Intent plain = shadowOf(activity).getNextStartedActivity();
        assertNull(plain.getComponent());
        assertEquals("text/plain", plain.getType());
        assertEquals("code", plain.getStringExtra(Intent.EXTRA_TEXT));

        // A text/plain SEND resolver in the Twitter package makes the next text tweet name that
        // component explicitly.
        ComponentName twitter = addActivity(new Intent(Intent.ACTION_SEND).setType("text/plain"),
                "com.twitter.android", "com.twitter.composer.ComposerActivity");
        call("tweet", "code");
        assertEquals(twitter, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void lineDoOpensLineWhenInstalledElseShowsNotInstalled() throws Exception {
        call("lineDo", "code");
        assertEquals("LINEがインストールされていません。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        PackageInfo line = new PackageInfo();
        line.packageName = "jp.naver.line.android";
        line.applicationInfo = new ApplicationInfo();
        line.applicationInfo.packageName = line.packageName;
        shadowOf(activity.getPackageManager()).installPackage(line);
        call("lineDo", "code");
        assertEquals(Uri.parse("line://msg/text/code"), shadowOf(activity).getNextStartedActivity().getData());
    }

    /**
     * Offline, review must open nothing; online, the review flow must show a dialog once the
     * looper has run.
     */
    @Test
    public void reviewShowsFlowAndNothingWithoutNetwork() throws Exception {
        network(false);
        call("review");
        idle();
        assertNull(ShadowDialog.getLatestDialog());

        network(true);
        call("review");
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void openUrlViewsIt() throws Exception {
        call("openURL", "https://example.com/");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/"), view.getData());
    }

    /**
     * xhdpi is 320 dpi, so the density is 320 / 160 = 2.0. Each funrevoUUID call must return a new
     * UUID in canonical form, which parsing and printing leave unchanged.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void helpersGiveDensityAndNewUuids() throws Exception {
        assertEquals(2.0f, (Float) call("getDensity"), 0f);
        String uuid = (String) call("funrevoUUID");
        assertEquals(uuid, UUID.fromString(uuid).toString());
        assertNotEquals(uuid, call("funrevoUUID"));
    }

    /**
     * Takes the next started intent, requires it to be a chooser, and returns the SEND intent
     * wrapped in its EXTRA_INTENT.
     */
    private Intent chosen() {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Makes the shadow package manager resolve intents that match the given one to this package
     * and class. It returns the ComponentName that a started intent should then name.
     */
    private ComponentName addActivity(Intent intent, String packageName, String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = name;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, info);
        return new ComponentName(packageName, name);
    }
}
