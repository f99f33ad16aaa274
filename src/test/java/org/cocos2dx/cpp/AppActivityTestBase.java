/*
 * Clears AppActivity's static state before each test and gives the tests network switching,
 * main-looper draining, banner lookup and reflective calls to static methods. network() relies on
 * resetStatics having already saved the connected NetworkInfo.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.h;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Calls AppActivity's static methods by name, as the engine's native side does over JNI. */
abstract class AppActivityTestBase {

    /**
     * The network that is active at setup, kept so that network(true) can restore it after
     * network(false) has removed it.
     */
    private static NetworkInfo connected;

    /** The real app starts each launch in a new process: its static fields start afresh. */
    @Before
    public void resetStatics() throws Exception {
        for (Field field : AppActivity.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                field.setAccessible(true);
                // Booleans become false and everything else becomes null; a non-final static of
                // any other primitive type would make set(null, null) throw
                // IllegalArgumentException.
                field.set(null, field.getType() == boolean.class ? (Object) false : null);
            }
        }
        // b_close_moviereward is the one static whose fresh value is true.
        Field close = AppActivity.class.getDeclaredField("b_close_moviereward");
        close.set(null, true);
        ShadowLog.reset();
        // Read at each setup, before a test can call network(false), so it always holds the
        // connected network.
        connected = connectivity().getActiveNetworkInfo();
    }

    static void network(boolean up) {
        shadowOf(connectivity()).setActiveNetworkInfo(up ? connected : null);
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    static Object call(String name, Object... args) throws Exception {
        for (Method method : AppActivity.class.getDeclaredMethods()) {
            // Matches on name and argument count only, so the first declared overload with that
            // many parameters wins; invoke unboxes the arguments and wraps any exception the
            // method throws in InvocationTargetException.
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                return method.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches only the direct children of the content view, and gives null when none of them is
     * an h, as before any banner load.
     */
    static h banner(AppActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof h) {
                return (h) child;
            }
        }
        return null;
    }
}
