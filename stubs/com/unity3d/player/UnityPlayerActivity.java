// Stand-in for the Unity engine's activity (com.unity3d.player.UnityPlayerActivity): a plain Activity.
package com.unity3d.player;

import android.app.Activity;

/** The game's MainActivity extends this; the real one hosts the Unity player view. */
public class UnityPlayerActivity extends Activity {
}
