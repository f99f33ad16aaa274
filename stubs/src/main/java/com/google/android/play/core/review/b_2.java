// Stand-in for Play's review manager factory.
package com.google.android.play.core.review;

import android.content.Context;

public class b_2 {

    public static a_2 a(Context context) {
        return new a_2(context);
    }
}
