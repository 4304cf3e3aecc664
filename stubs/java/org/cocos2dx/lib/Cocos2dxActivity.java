// Stand-in for the Cocos2d-x engine's activity, which is not here: a plain Activity, so that the
// game's activity runs in its host without the engine.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
