// Stand-in for the ad SDK's reward video ad: the interstitial stand-in (l) in another colour, whose
// close pays the reward.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;

import com.google.android.gms.ads.e0.b_2;
import com.google.android.gms.ads.e0.d_2;

class RewardedVideo implements com.google.android.gms.ads.e0.c_2 {

    private static final b_2 REWARD = new b_2() {
        @Override
        public String o() {
            return "Reward";
        }

        @Override
        public int G() {
            return 1;
        }
    };

    private final l ad;
    private d_2 listener;

    RewardedVideo(Context context) {
        ad = new l(context);
        ad.color = Color.rgb(0x1B, 0x5E, 0x20);
    }

    @Override
    public void N(d_2 listener) {
        this.listener = listener;
        ad.d(new c_2() {
            @Override
            public void C(int errorCode) {
                listener.G0(errorCode);
            }

            @Override
            public void A() {
                listener.S();
                listener.V0(REWARD);
                listener.K0();
            }

            @Override
            public void M() {
            }

            @Override
            public void Q() {
                listener.U0();
            }
        });
    }

    @Override
    public void J(String unitId, e request) {
        ad.f(unitId);
        ad.c(request);
    }

    @Override
    public boolean I() {
        return ad.b();
    }

    @Override
    public void L() {
        // Reports opened and started even when nothing is loaded, whereas the SDK's show does
        // nothing without a loaded ad.
        listener.N0();
        listener.Q();
        ad.i();
    }

    @Override
    public void K(Context context) {
    }

    @Override
    public void O(Context context) {
    }

    @Override
    public void M(Context context) {
    }
}
