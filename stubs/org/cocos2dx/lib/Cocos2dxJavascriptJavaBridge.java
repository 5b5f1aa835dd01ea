// Stand-in for the Cocos2d-x engine's script bridge (the engine is not part of this project):
// JsUtil finds it by reflection; each script it is given is logged instead of run.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("Cocos2dxJsBridge", script);
    }
}
