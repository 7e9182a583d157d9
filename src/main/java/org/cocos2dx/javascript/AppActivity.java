/*
 * As Android creates the activity, Cocos2d-x's own setup runs first. Then the ad SDK is started
 * and TTHelper is handed this activity. Last, addContentView adds a window-filling FrameLayout
 * above the content already set, so anything placed in it covers the game.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxActivity;

import tt.TTAdManagerHolder;
import tt.TTHelper;

/**
 * The game's main activity. It starts the ad SDK and lays the banner container over the game's
 * view.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TTAdManagerHolder.init(this);
        TTHelper.init(this);
        TTHelper.mExpressContainer = new FrameLayout(this);
        addContentView(TTHelper.mExpressContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
