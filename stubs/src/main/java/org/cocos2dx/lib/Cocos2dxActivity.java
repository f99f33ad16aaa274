// Stand-in for the cocos2d-x engine's base activity: the engine itself (GL view, native game) is not
// part of this project. A plain black view stands for the game's GL view.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class Cocos2dxActivity extends Activity {

    private static Context sContext;
    private boolean mEnableVirtualButton = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isTaskRoot()) {
            // A launch into a task that already runs the game: end this instance, leaving the root on top.
            finish();
            return;
        }
        sContext = this;
        View glView = new View(this);
        glView.setBackgroundColor(Color.BLACK);
        setContentView(glView);
        if (!mEnableVirtualButton) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public void setEnableVirtualButton(boolean value) {
        mEnableVirtualButton = value;
    }

    public static Context getContext() {
        return sContext;
    }
}
