// Stand-in for Unity's UnityPlayer, which the engine supplies: only the field the plug-in reads.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
	public static Activity currentActivity;
}
