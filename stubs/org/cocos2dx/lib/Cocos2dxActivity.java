// A plain stand-in for the game engine's activity (Cocos2d-x is not served): it has no game view
// and no GL thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    /** With no GL thread here, the work runs at once on the caller's thread. */
    public void runOnGLThread(Runnable runnable) {
        // Cocos2d-x instead queues it for later.
        runnable.run();
    }
}
