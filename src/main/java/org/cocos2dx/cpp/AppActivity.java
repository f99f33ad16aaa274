/*
 * Hosts the game's main Android activity and connects ads, ad consent, an exit dialog and sharing
 * to it. onCreate stores the task-root instance in the static _activity, creates the interstitial
 * and reward-video objects, and asks the consent library for a status. Ads load only after
 * m_personalized_ads leaves -1, either at once when h() is false or from the consent and form
 * callbacks. Static methods do their work inside runOnUiThread and report ad progress through
 * static boolean flags, which the ad callbacks set and the poll methods read. share, tweet,
 * lineDo, review and openURL pass text or a file URI to other apps through intents.
 */
package org.cocos2dx.cpp;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.app.n;
import androidx.core.content.FileProvider;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.ads.mediation.nend.NendAdapter;
import com.google.android.gms.ads.e;
import com.google.android.gms.ads.e0.c_2;
import com.google.android.gms.ads.e0.d_2;
import com.google.android.gms.ads.f;
import com.google.android.gms.ads.h;
import com.google.android.gms.ads.l;
import com.google.android.gms.ads.p;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.a_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.UUID;

import net.capsuleplus.JapaneseDoll.R;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class AppActivity extends Cocos2dxActivity {

    /**
     * The task-root instance, assigned in onCreate after the root check. Every static method
     * reaches the views, resources and ad objects through it.
     */
    private static AppActivity _activity;
    private h admob_banner_header = null;
    /**
     * Becomes true once loadBanner has built a request for an existing banner. While it is false,
     * loadInterstitial calls loadBanner first, so a banner attempt that stopped early is retried
     * with each interstitial load.
     */
    private boolean b_load_admob_banner_header = false;
    private static l admob_interstitial;
    private static c_2 admob_reward_video;
	/**
	 * Consent state shared by every load method. -1 means undecided and blocks all loads, 1 builds
	 * plain requests, and 0 (or any other value) adds the "npa" = "1" extra for AdMobAdapter.
	 */
	private int m_personalized_ads = -1;
	/**
	 * Set true only when the consent callback finds h() true; gdprIsEEArea returns it.
	 */
	protected static boolean m_ee_area = false;
    /**
     * Requested banner visibility. It is kept even while no banner exists, so createBanner can
     * apply it later.
     */
    protected static boolean b_visible_banner = false;
	/**
	 * Reward-video flags. loading runs from just before J() until the U0 or G0 callback; loaded is
	 * set by U0 and cleared on display; reward is set by V0; close is set by K0 or by a failed
	 * display. close starts true, so a poll made before any display reads it as finished.
	 */
	protected static boolean b_loading_moviereward = false;
	protected static boolean b_loaded_moviereward = false;
	protected static boolean b_reward_moviereward = false;
	protected static boolean b_close_moviereward = true;
    /**
     * Interstitial flags with the same pattern. loading is set before c() and cleared by Q() or
     * C(); loaded is set by Q(); close is set by A(), M(), Q() or a failed display.
     */
    protected static boolean b_loading_interstitial = false;
    protected static boolean b_loaded_interstitial = false;
    protected static boolean b_close_interstitial = false;
	
    /**
     * Built once at the end of onCreate and shown by exitAdDisplay.
     */
    private static AlertDialog alertDialog_exit;
    /**
     * Holds the form between makeConsentForm and its callbacks. The listener's c() reads this
     * field, so it must be assigned before m() is called.
     */
    private static ConsentForm consentForm;
    private static boolean is_tablet = false;

    private FirebaseAnalytics mAnalytics;

    static final String TestDeviciesId = "B4D1C05420152350E22647B36109D13E";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        this.setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);
		// 起動したタスクのルート起動でなければ終了する
		if( isTaskRoot() == false ) {
			// When this activity is not the task root, the engine has finished it and setup stops
			// here: _activity, the ads and the exit dialog are never created.
			return;
		}

        // ノッチデザインに対応する
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ) {
            // From API 28, lets the window draw into the display cutout on the short edges.
            // loadBanner later pushes the banner down by a safe inset when cutouts are enabled.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        // Assigned only here, after the root check, so static entry points called before this
        // point have no instance to use.
        _activity = this;

        // Firebase
        mAnalytics = FirebaseAnalytics.getInstance(this);

        // Creates files/share if it is absent; the result of mkdirs is not checked.
        File dir = new File(getFilesDir(), "share");
        if(!dir.exists()){
            dir.mkdirs();
        }

        //画面サイズを取得して比較
        Configuration config = getApplicationContext().getResources().getConfiguration();
        // Before API 13 only the screen size bucket is available, and LARGE or larger counts as a
        // tablet. From API 13 the smallest width decides: e.g. 411dp is a phone, and 600dp or more
        // is a tablet.
        int xLayoutSize = config.screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            if( xLayoutSize < Configuration.SCREENLAYOUT_SIZE_LARGE ) {
                // スマートフォン
                Log.i("SIZE", "Phone");
                is_tablet = false;
            }
            else{
                // タブレット
                Log.i("SIZE", "Tablet");
                is_tablet = true;
            }
        }
        else if( config.smallestScreenWidthDp < 600 ) {
	        // スマートフォン
            Log.i("SIZE", "Phone");
            is_tablet = false;
        }
        else {
            // タブレット
            Log.i("SIZE", "Tablet");
            is_tablet = true;
        }

        // The two ad objects must exist before any load, because each load method returns while
        // its object is null. The banner is instead created lazily inside loadBanner.
        ConsentInformation consentInformation = ConsentInformation.e(this);
        createInterstitial();
        createRewardVideo();
        // When h() is false, ads load immediately as personalized, without waiting for the consent
        // callback below.
        if( !consentInformation.h() ){
            m_ee_area = false;
			m_personalized_ads = 1;
            loadBanner();
            loadInterstitial();
			loadRewardVideo();
        }
        String[] publisherIds = {getResources().getString(R.string.admob_pub_id)};
        // The consent request runs in every case. Its callbacks either load the ads or, for an
        // unknown status inside the area, show the form and leave loading to the form's listener.
        consentInformation.m(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void a( String consent_status ){
                m_personalized_ads = 1;
                loadBanner();
                loadInterstitial();
                loadRewardVideo();
            }
            @Override
            public void b( ConsentStatus consent_status ){
                // h() is checked again here. PERSONALIZED gives 1, NON_PERSONALIZED gives 0, and
                // any other status opens the form and returns before loading.
                if( ConsentInformation.e(getApplicationContext()).h() ){
                    m_ee_area = true;
                    switch( consent_status ){
                        case PERSONALIZED: m_personalized_ads = 1; break;
                        case NON_PERSONALIZED: m_personalized_ads = 0; break;
                        default:
                        {
                            consentForm = makeConsentForm(Cocos2dxActivity.getContext());
                            consentForm.m();
                            return;
                        }
                    }
                }
                else{
                    // Outside the area this callback can follow the early load above, which
                    // already set m_personalized_ads; returning here keeps the ads from being
                    // requested twice.
                    if( m_personalized_ads != -1 ){
                        return;
                    }
                    m_ee_area = false;
                    m_personalized_ads = 1;
                }
                loadBanner();
                loadInterstitial();
				loadRewardVideo();
            }
        });

        // The dialog can't be dismissed with back or an outside tap. The positive button finishes
        // the activity, which runs onDestroy and ends the process; the negative button only closes
        // the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("終了の確認");
        builder.setMessage("アプリを終了しますか？");
        builder.setPositiveButton("はい", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton("いいえ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setCancelable(false);
        alertDialog_exit = builder.create();
    }

    @Override
    protected void onDestroy() {
        // A non-root instance set up nothing: the running game's ads and process stay.
        if( _activity != this ){
            super.onDestroy();
            return;
        }
        // 広告を破棄する
        if (admob_banner_header != null) {
            // Only the root instance gets here. The banner and reward objects are called before
            // super.onDestroy, and then the process is killed, so no static ad state carries over
            // to a new activity.
            admob_banner_header.a();
        }
        if (admob_reward_video != null) {
            admob_reward_video.M(this);
        }
        super.onDestroy();
        //完全終了
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onPause() {
        // 広告を一時停止する
        if (admob_banner_header != null) {
            // Both ad objects can be null here, since the banner is made only after a load passes
            // its checks.
            admob_banner_header.c();
        }
		// 広告を一時停止する
		if (admob_reward_video != null) {
			admob_reward_video.O(this);
		}
        super.onPause();
    }

    @Override
    protected void onResume() {
        // 広告を再開する
        if (admob_banner_header != null) {
            admob_banner_header.d();
        }
		// 広告を再開する
		if (admob_reward_video != null) {
			admob_reward_video.K(this);
		}
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Converts the screen width to dp and passes it to f.a. For example, 1080 px at density 2.625
     * gives (int)411.4 = 411.
     */
    private f getAdSize() {
        // 画面横幅を取得
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int)(adWidthPixels / density);
        // 画面横幅で最適なバナーサイズを取得
        return f.a(this, adWidth);
    }

    /**
     * Returns 1.0 when the window manager or display is missing; otherwise returns the metric
     * density, e.g. 3.0 on an xxhdpi screen.
     */
    private static float getDensity() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = _activity.getWindowManager();
        if( wm == null ) {
            return 1.0f;
        }
        Display _display = wm.getDefaultDisplay();
        if( _display == null ) {
            return 1.0f;
        }
        _display.getMetrics(dm);
        return dm.density;
    }

    /**
     * Posts to the UI thread because it changes a view's visibility. Any non-zero value means
     * visible.
     */
    private static void bannerSetVisible( final int visible ){
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _activity.SetVisibleBanner( visible );
            }
        });
    }

    private static void bannerLoad(){
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _activity.loadBanner();
            }
        });
    }

    /**
     * The flag is stored before the early returns. A call made while consent is undecided, while
     * offline, or before the banner exists still takes effect when createBanner runs.
     */
    private void SetVisibleBanner( final int visible ){
        if( visible == 0 ){
            b_visible_banner = false;
        }
        else{
            b_visible_banner = true;
        }
		if( m_personalized_ads == -1 ){
			return;
		}
        if( !isNetworkConnect() ){
            return;
        }
        if( admob_banner_header == null ){
            return;
        }
        if( b_visible_banner ) {
            admob_banner_header.setVisibility(View.VISIBLE);
        } else {
            admob_banner_header.setVisibility(View.GONE);
        }
    }

    /**
     * Returns without marking the banner loaded when consent is undecided, when the device is
     * offline, or (API 28+ with cutouts enabled) when the window insets aren't available yet.
     * Element 3 of getSafeInsets() becomes the banner's top margin.
     */
    private void loadBanner(){
		if( m_personalized_ads == -1 ){
			return;
		}
        if( !isNetworkConnect() ){
            return;
        }
        if( admob_banner_header == null ){
            int cutout_height = 0;
            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && Cocos2dxHelper.isCutoutEnabled() ) {
                if( getWindow().getDecorView().getRootWindowInsets() == null ){
                    return;
                }
                cutout_height = Cocos2dxHelper.getSafeInsets()[3];
            }
            createBanner( cutout_height );
        }
        b_load_admob_banner_header = true;
        e adRequest;
		// Non-personalized requests carry the "npa" = "1" bundle for AdMobAdapter; personalized
		// requests pass TestDeviciesId to c() instead.
		if( m_personalized_ads != 1 ) {
			Bundle extras = new Bundle();
			extras.putString("npa", "1");
			Log.i( "loadBanner", "npa" );
            e.a_2 builder = new e.a_2();
            builder.b(AdMobAdapter.class, extras);
            adRequest = builder.d();
		}
		else{
            e.a_2 builder = new e.a_2();
            builder.c( TestDeviciesId );
            adRequest = builder.d();
		}
        admob_banner_header.b(adRequest);
    }

    /**
     * Returns if a banner already exists, so repeated loads reuse one view. Otherwise it adds the
     * view over the game, centered at the top and pushed down by cutout_height pixels, with the
     * stored visibility applied.
     */
    private void createBanner( final int cutout_height ) {
        if( admob_banner_header != null ){
            return;
        }
        admob_banner_header = new h(this);
        admob_banner_header.setAdUnitId( getResources().getString(R.string.admob_banner_ad_unit_id) );
        admob_banner_header.setAdSize(getAdSize());

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        params.topMargin = cutout_height;
        addContentView(admob_banner_header, params);

        if( b_visible_banner ) {
            admob_banner_header.setVisibility(View.VISIBLE);
        }
        else{
            admob_banner_header.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the close flag on the calling thread before posting, so a poll right after this call
     * reads not-closed. If b() is false, the UI task sets close at once. loaded is cleared either
     * way, so the next load isn't skipped.
     */
    private static void interstitialDisplay() {
		b_close_interstitial = false;
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if( admob_interstitial.b() ){
				    admob_interstitial.i();
				}
				else{
					b_close_interstitial = true;
				}
				b_loaded_interstitial = false;
            }
        });
    }

    private static void interstitialLoad(){
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _activity.loadInterstitial();
            }
        });
    }

    /**
     * Guards run in order: banner retry, consent, network, object, then the loading and loaded
     * flags. The last two stop a second request while one is pending or an ad is waiting to be
     * shown.
     */
    private void loadInterstitial(){
		if( !b_load_admob_banner_header ){
			loadBanner();
		}
		if( m_personalized_ads == -1 ){
			return;
		}
        if( !isNetworkConnect() ){
            return;
        }
        if( admob_interstitial == null ){
            return;
        }
        if( b_loading_interstitial ){
            return;
        }
        if( b_loaded_interstitial ){
            return;
        }
        b_loading_interstitial = true;
//        nend

		e adRequest;
		// Every interstitial request carries this nend bundle, built with the literal "userId" and
		// NendAdapter.f.TYPE_VIDEO, alongside the consent-specific setup.
		com.google.ads.mediation.nend.e extras_nend = new com.google.ads.mediation.nend.e();
        extras_nend.c("userId");    // userId
        extras_nend.b( NendAdapter.f.TYPE_VIDEO );
        Bundle bundle = extras_nend.a();

		if( m_personalized_ads != 1 ) {
			Bundle extras = new Bundle();
			extras.putString("npa", "1");
			Log.i( "loadInterstitial", "npa" );
			e.a_2 builder = new e.a_2();
            builder.b( NendAdapter.class, bundle );
            builder.b( AdMobAdapter.class, extras );
            adRequest = builder.d();
		}
		else{
            e.a_2 builder = new e.a_2();
            builder.b( NendAdapter.class, bundle );
            builder.c( TestDeviciesId );
            adRequest = builder.d();
		}
        admob_interstitial.c( adRequest );
    }

    /**
     * These poll methods return the flags that the reward callbacks in createRewardVideo set.
     */
    private static boolean movieRewardIsLoading() {
        return b_loading_moviereward;
    }

    private static boolean movieRewardIsLoaded() {
        return b_loaded_moviereward;
    }

    private static boolean movieRewardIsReward() {
        return b_reward_moviereward;
    }

    private static boolean movieRewardIsClose() {
        return b_close_moviereward;
    }

    /**
     * Resets close, reward and loaded before posting, so the caller can poll. close turns true
     * from K0, or at once when the object is missing or I() is false; reward turns true only if V0
     * fires.
     */
    private static void movieRewardDisplay() {
		b_close_moviereward = false;
		b_reward_moviereward = false;
		b_loaded_moviereward = false;
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if( admob_reward_video == null || !admob_reward_video.I() ) {
					b_close_moviereward = true;
                    return;
				}
                admob_reward_video.L();
			}
        });
    }

    /**
     * Skips the load when I() is already true or a load is pending. loadRewardVideo repeats the
     * pending check and adds more guards.
     */
    private static void movieRewardLoad(){
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
				if( admob_reward_video.I() ) {
					return;
				}
				if( b_loading_moviereward ) {
					return;
				}
                _activity.loadRewardVideo();
            }
        });
	}

    private void loadRewardVideo(){
		if( m_personalized_ads == -1 ){
			return;
		}
		if( !isNetworkConnect() ){
			return;
		}
		if( admob_reward_video == null ){
			return;
		}
		if( b_loading_moviereward ){
			return;
		}
		if( b_loaded_moviereward ){
			return;
		}
		// An empty reward ad unit id turns reward loading off. The loading flag is set only after
		// this check, so it is never left stuck at true by this path.
		if( _activity.getResources().getString(R.string.admob_reward_video_ad_unit_id).isEmpty() ) {
			return;
		}
		
        // Set before J(), so a second call made before the load callback returns early.
        b_loading_moviereward = true;
		e adRequest;
		if( m_personalized_ads != 1 ) {
			Bundle extras = new Bundle();
			extras.putString("npa", "1");
			Log.i( "loadRewardVideo", "npa" );
			e.a_2 builder = new e.a_2();
			builder.b(AdMobAdapter.class, extras);
		    adRequest = builder.d();
		}
		else{
			e.a_2 builder = new e.a_2();
			builder.c( TestDeviciesId );
		    adRequest = builder.d();
		}
		
        admob_reward_video.J( _activity.getResources().getString(R.string.admob_reward_video_ad_unit_id), adRequest);
	}

	/**
	 * Shows the exit dialog on the UI thread unless it is already showing, so repeated calls don't
	 * stack it.
	 */
	private static void exitAdDisplay() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if( alertDialog_exit.isShowing() ) {
                    return;
                }
                alertDialog_exit.show();
            }
        });
    }

    private static boolean interstitialIsClose() {
        return b_close_interstitial;
    }

    private static boolean interstitialIsLoaded() {
        return b_loaded_interstitial;
    }

    private static boolean interstitialIsLoading() {
        return b_loading_interstitial;
    }

    /**
     * True when an active network exists and is connected or connecting. A null active network,
     * e.g. in airplane mode, gives false and makes every load method return early.
     */
    private boolean isNetworkConnect() {
        ConnectivityManager cm = (ConnectivityManager) _activity.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnectedOrConnecting();
    }

    private static boolean gdprIsEEArea(){
        return m_ee_area;
    }

    /**
     * Builds a new form on each call and assigns it to consentForm before calling m(), which the
     * listener's c() depends on.
     */
    private static void showConsentForm(){
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                consentForm = _activity.makeConsentForm(Cocos2dxActivity.getContext());
                consentForm.m();
            }
        });
    }

    /**
     * A MalformedURLException is only logged, which leaves the URL null when it is passed to the
     * builder.
     */
    private ConsentForm makeConsentForm(Context context) {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("http://app-maker.example/privacy/");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        ConsentForm.Builder builder = new ConsentForm.Builder(context, privacyUrl);
        // a() maps PERSONALIZED to 1 and any other status to 0, then loads all three ad types. b()
        // loads them as non-personalized (0). d() does nothing.
        builder.h(new ConsentFormListener() {
            @Override
            public void a(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                switch( consentStatus ){
                    case PERSONALIZED: m_personalized_ads = 1; break;
                    default: m_personalized_ads = 0; break;
                }
                loadBanner();
                loadInterstitial();
                loadRewardVideo();
                // Only the a() path clears consentForm; after b() the field still holds the last
                // form.
                consentForm = null;
            }
            @Override
            public void b(String errorDescription) {
				m_personalized_ads = 0;
                loadBanner();
                loadInterstitial();
				loadRewardVideo();
            }
            @Override
            public void c() {
                consentForm.n();
            }
            @Override
            public void d() {
            }
        });
        builder.j();
        builder.i();
        return builder.g();
    }

    /**
     * Created once and kept static; its listener only updates the interstitial flags.
     */
    private void createInterstitial() {
        if( admob_interstitial != null ){
            return;
        }
        admob_interstitial = new l(this);
        admob_interstitial.f( getResources().getString(R.string.admob_interstitial_ad_unit_id) );
        admob_interstitial.d(new com.google.android.gms.ads.c_2(){
            @Override
            public void C(int errorCode) {
                b_loading_interstitial = false;
            }
			@Override
            public void A() {
				b_close_interstitial = true;
			}
            @Override
            public void M() {
				b_close_interstitial = true;
			}
            @Override
            public void Q() {
                // Q() acts only while a load is pending, so a repeated callback can't mark an ad
                // as loaded. It also sets close, so a poll made before any display reads closed.
                if( b_loading_interstitial ) {
					b_close_interstitial = true;
                    b_loaded_interstitial = true;
                    b_loading_interstitial = false;
				}
            }
        });
    }

    /**
     * Created once through p.a and kept static. The listener's callbacks log and set the reward
     * flags; the logged names show which event each one handles.
     */
    private void createRewardVideo() {
        if( admob_reward_video != null ){
            return;
        }
        admob_reward_video = p.a(this);
        admob_reward_video.N( new d_2(){
            @Override
            public void K0() {
                Log.d("admob_reward_video", "onRewardedVideoAdClosed");
                b_close_moviereward = true;
            }
            @Override
            public void V0( com.google.android.gms.ads.e0.b_2 reward) {
                Log.d("admob_reward_video", "onRewarded! currency: " + reward.o() + "  amount: " + reward.G());
//              チャージ
				b_reward_moviereward = true;
            }
            @Override
            public void N0() {
                Log.d("admob_reward_video", "onRewardedVideoAdOpened");
            }
            @Override
            public void Q() {
                Log.d("admob_reward_video", "onRewardedVideoStarted");
            }
            @Override
            public void S() {
                Log.d("admob_reward_video", "onRewardedVideoCompleted");
            }
            @Override
            public void M0() {
                Log.d("admob_reward_video", "onRewardedVideoAdLeftApplication");
            }
            @Override
            public void G0( int errorCode) {
                b_loading_moviereward = false;
                Log.d("admob_reward_video", "onRewardedVideoAdFailedToLoad");
            }
            @Override
            public void U0() {
                b_loading_moviereward = false;
                b_loaded_moviereward = true;
                Log.d("admob_reward_video", "onRewardedVideoAdLoaded");
            }
        });
    }

    /**
     * Returns a new random version-4 UUID string on each call: 36 characters including hyphens.
     */
    private static String funrevoUUID(){
        return UUID.randomUUID().toString();
    }

	/**
	 * Builds the message as the text, a space and the url: text "Hi" with url "x" gives "Hi x",
	 * and a null text with url "x" gives " x". A non-empty url_file is shared as image/png through
	 * FileProvider; otherwise text/plain is used.
	 */
	public static void share( final String url, final String text, final String url_file ) {
		_activity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				String message_text = text;
				if( message_text == null ){
					message_text = "";
				}
				if( url != null ){
					message_text += " " + url;
				}
				n shareIntent = n.c( _activity );

				if( url_file != null && !url_file.isEmpty() ){
					File file = new File( url_file );
					try{
						shareIntent.f(FileProvider.e(_activity, _activity.getPackageName() + ".fileprovider", file));
						shareIntent.h("image/png");
					} catch (Exception e) {
						// If the file URI can't be made, nothing is shared at all.
						Log.e("Debug", e.getMessage());
						return;
					}
				}
				else{
					shareIntent.h("text/plain");
				}

				shareIntent.g( message_text );
				shareIntent.i();
			}
		});
	}

	/**
	 * setPackage limits queryIntentActivities to that package's activities. The first one whose
	 * class name contains "twitter" is started explicitly.
	 */
	public static void tweet( final String code, final String url_file ) {
		_activity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				intent.setPackage("com.twitter.android");
				intent.setType("image/png");
				//投稿時に初期状態で表示されるテキスト
				intent.putExtra(Intent.EXTRA_TEXT, code);

				File file = new File( url_file );
				try{
					intent.putExtra(Intent.EXTRA_STREAM, FileProvider.e(_activity, _activity.getPackageName() + ".fileprovider", file));
					intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				} catch (IllegalArgumentException e) {
					// A file URI failure is only logged, so the post still goes out with its text
					// but without the image.
					Log.e("Debug", e.getMessage());
				}

				boolean isTwitterInstalled = false;

				final PackageManager pkm = _activity.getPackageManager();
				final List<ResolveInfo> resInfoList = pkm.queryIntentActivities(intent, 0);
				//Twitterアプリがインストールされているかの確認
				for (ResolveInfo resInfo : resInfoList) {
					if (resInfo.activityInfo.name.contains("twitter")) {
						isTwitterInstalled = true;
						ComponentName cn = new ComponentName(resInfo.activityInfo.applicationInfo.packageName, resInfo.activityInfo.name);
						intent.setComponent(cn);
						_activity.startActivity(intent);
						break;
					}
				}
				// With no match, the package-bound intent is started directly. If that throws
				// ActivityNotFoundException, a browser intent is opened instead, with code
				// appended to the tweet URL's text parameter.
				if (!isTwitterInstalled) {
					//見つからない場合はそのまま投げ、起動できなければWebの投稿画面を開く
					try {
						_activity.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://twitter.com/intent/tweet?text=" + code));
						_activity.startActivity(webIntent);
					}
				}
			}
		});
	}

	/**
	 * Text-only variant that uses the same "twitter" class-name match over every app accepting
	 * text/plain. With no match, a fresh plain ACTION_SEND intent is started for any handler.
	 */
	public static void tweet( final String code ) {
		_activity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, code);

				final PackageManager pkm = _activity.getPackageManager();
				final List<ResolveInfo> resInfoList = pkm.queryIntentActivities(intent, 0);

				boolean isTwitterInstalled = false;
				for (ResolveInfo resInfo : resInfoList) {
					if (resInfo.activityInfo.name.contains("twitter")) {
						isTwitterInstalled = true;

						ComponentName cn = new ComponentName(resInfo.activityInfo.applicationInfo.packageName, resInfo.activityInfo.name);
						intent.setComponent(cn);
						_activity.startActivity(intent);
						break;
					}
				}
				if (!isTwitterInstalled) {
					intent = new Intent(Intent.ACTION_SEND);
					intent.putExtra(Intent.EXTRA_TEXT, code);
					intent.setType("text/plain");
					_activity.startActivity(intent);
				}
			}
		});
	}

	/**
	 * getApplicationInfo throws when the named package isn't installed. That exception, or any
	 * other thrown in the try, lands in the catch, which shows an info dialog instead. code is
	 * placed as-is into the message URI.
	 */
	public static void lineDo( final String code ) {
		_activity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				try {
					PackageManager pm = _activity.getPackageManager();
					pm.getApplicationInfo("jp.naver.line.android", PackageManager.GET_META_DATA);
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("line://msg/text/" + code));
					_activity.startActivity(intent);
				} catch (Exception e){
					final AlertDialog.Builder alertDlg = new AlertDialog.Builder(_activity);
					alertDlg.setTitle("LINEで送る");
					alertDlg.setMessage("LINEがインストールされていません。");
					alertDlg.setPositiveButton(
							"Ok", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							}
					);
					alertDlg.create().show();
				}
			}
		});
	}

	/**
	 * The second call on manager needs the ReviewInfo from the first task's result; nothing
	 * further happens when task.g() is false.
	 */
	public static void review(){
		_activity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				final a_2 manager = com.google.android.play.core.review.b_2.a(_activity);
				manager.b().a(task -> {
					if(!task.g()) return;
					ReviewInfo reviewInfo = task.e();
					manager.a(_activity, reviewInfo).a(task1 -> {
						// The flow has finished. The API does not indicate whether the user
						// reviewed or not, or even whether the review dialog was shown. Thus, no
						// matter the result, we continue our app flow.
					});
				});
			}
		});
	}

	/**
	 * Unlike the other static entry points, this starts the activity directly on the calling
	 * thread, without runOnUiThread.
	 */
	public static void openURL( final String url ) {
		_activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

}
