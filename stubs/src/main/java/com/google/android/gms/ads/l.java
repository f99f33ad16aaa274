// Stand-in for the ad SDK's interstitial ad: loads when a unit id is set and the network is up, and
// shows a plain full-screen placeholder with a close button.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

public class l {

    private static final int ERROR_CODE_INVALID_REQUEST = 1;
    private static final int ERROR_CODE_NETWORK_ERROR = 2;

    private final Context context;
    int color = Color.rgb(0x1E, 0x3A, 0x8A);
    private String unitId;
    private c_2 listener;
    private boolean loaded;

    public l(Context context) {
        this.context = context;
    }

    /** The ad unit id. */
    public void f(String unitId) {
        this.unitId = unitId;
    }

    public void d(c_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad. */
    public void c(e request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (unitId == null || unitId.isEmpty()) {
                listener.C(ERROR_CODE_INVALID_REQUEST);
            } else if (network == null || !network.isConnected()) {
                listener.C(ERROR_CODE_NETWORK_ERROR);
            } else {
                loaded = true;
                listener.Q();
            }
        });
    }

    /** Is loaded. */
    public boolean b() {
        return loaded;
    }

    /** Shows the loaded ad until its close button is pressed. */
    public void i() {
        // The placeholder is shown even when no ad has loaded, unlike the SDK's interstitial,
        // which shows nothing until an ad has loaded.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout screen = new FrameLayout(context);
        screen.setBackgroundColor(color);
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        screen.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(screen);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(d -> {
            loaded = false;
            listener.A();
        });
        dialog.show();
    }
}
