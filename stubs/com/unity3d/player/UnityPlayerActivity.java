// Stand-in for the Unity engine's UnityPlayerActivity: a plain Activity.
package com.unity3d.player;

public class UnityPlayerActivity extends android.app.Activity {
}
