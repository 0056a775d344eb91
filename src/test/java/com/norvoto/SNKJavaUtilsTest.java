/*
 * Exercises SNKJavaUtils under Robolectric: event tracking is checked through messages logged
 * under the "Unity" tag, the APK type through the current activity's manifest metadata, and free
 * external storage through shadowed mount state and StatFs figures.
 */
package com.norvoto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class SNKJavaUtilsTest {

	@Test
	public void eventTrackingLogsParseErrorOnlyForMalformedJson() {
		SNKJavaUtils.EventTracking("login", "{\"level\":\"3\"}");
		assertEquals("sdk event tracking..", ShadowLog.getLogsForTag("Unity").get(0).msg);
		// A well-formed payload writes exactly one entry.
		assertEquals(1, ShadowLog.getLogsForTag("Unity").size());
		SNKJavaUtils.EventTracking("login", "{\"level\":");
		// Index 2 holds the error because the second call also logs an entry at index 1 before it.
		assertEquals("parse json err{\"level\":", ShadowLog.getLogsForTag("Unity").get(2).msg);
	}

	@Test
	public void apkTypeIsManifestPartnerIdAndMissingKeyIsEmpty() {
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		assertEquals("default", SNKJavaUtils.GetApkType());
		assertEquals("", SNKJavaUtils.getMetaData(UnityPlayer.currentActivity, "Missing"));
		// Clearing the package's metadata bundle must yield an empty string rather than a failure.
		shadowOf(UnityPlayer.currentActivity.getPackageManager()).getInternalMutablePackageInfo("com.norvoto").applicationInfo.metaData = null;
		assertEquals("", SNKJavaUtils.GetApkType());
	}

	@Test
	public void storageSizeIsZeroUnmountedAndProductWhenMounted() {
		// This is checked before any stats are registered.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertEquals(0, SNKJavaUtils.GetExternalStorageAvailableSize());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2000000, 1000000, 1000000);
		// The 1000000L keeps the product in long, since a million blocks of any size above 2147
		// bytes overflows int.
		assertEquals(1000000L * ShadowStatFs.BLOCK_SIZE, SNKJavaUtils.GetExternalStorageAvailableSize());
	}
}
