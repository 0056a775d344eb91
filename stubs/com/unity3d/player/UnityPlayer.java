// Stand-in for Unity's UnityPlayer, which the engine supplies.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
	public static Activity currentActivity;
}
