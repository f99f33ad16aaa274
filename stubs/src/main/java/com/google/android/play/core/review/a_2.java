// Stand-in for Play's in-app review manager: the review flow is a plain placeholder dialog.
package com.google.android.play.core.review;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class a_2 {

    private final Context context;

    a_2(Context context) {
        this.context = context;
    }

    /** Asks for a review flow: successful when the network is up. */
    public ReviewTask<ReviewInfo> b() {
        ReviewTask<ReviewInfo> task = new ReviewTask<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            boolean online = network != null && network.isConnected();
            task.complete(online, online ? new ReviewInfo() : null);
        });
        return task;
    }

    /** Launches the review flow; the task completes when it closes. */
    public ReviewTask<Void> a(Activity activity, ReviewInfo reviewInfo) {
        ReviewTask<Void> task = new ReviewTask<>();
        // This stub always shows a dialog and ignores reviewInfo, while Play's review flow may
        // show nothing at all.
        new AlertDialog.Builder(activity)
                .setTitle("Review")
                .setPositiveButton("OK", null)
                .setOnDismissListener(dialog -> task.complete(true, null))
                .show();
        return task;
    }
}
