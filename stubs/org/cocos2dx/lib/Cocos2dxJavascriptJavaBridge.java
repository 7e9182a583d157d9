// A plain stand-in for the game engine's bridge to JS (Cocos2d-x is not served): there is no JS
// engine, so each script is logged and kept in order instead of being run.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {

    /** Every script handed to evalString, oldest first: what the game's JS would have run. */
    public static final List<String> SCRIPTS = new ArrayList<>();

    /**
     * Cocos2d-x's native version runs the script and returns an int.
     */
    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", script);
        SCRIPTS.add(script);
    }
}
