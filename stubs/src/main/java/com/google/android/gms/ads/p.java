// Stand-in for the ad SDK's entry point to the reward video ad.
package com.google.android.gms.ads;

import android.content.Context;

public class p {

    public static com.google.android.gms.ads.e0.c_2 a(Context context) {
        return new RewardedVideo(context);
    }
}
