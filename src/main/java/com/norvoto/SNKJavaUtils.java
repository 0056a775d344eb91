/*
 * Static helpers for a Unity-hosted Android app: they parse event JSON into a string map, read a
 * manifest meta-data value, and report free external storage in bytes. The class holds no state,
 * and GetApkType delegates to getMetaData using UnityPlayer.currentActivity.
 */
package com.norvoto;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SNKJavaUtils {

	public static void EventTracking(String EventName, String EventDataJsonStr) {
		Log.d("Unity", "sdk event tracking..");
		Map<String, String> dic;

		try {
			Gson gson = new Gson();
			// A TypeToken is needed because the HashMap<String, String> generic type is erased at
			// runtime, and malformed JSON throws, so it is only logged.
			dic = gson.fromJson(EventDataJsonStr, new TypeToken<HashMap<String, String>>() {
			}.getType());

		} catch (Exception e) {
			Log.d("Unity", "parse json err" + EventDataJsonStr);
		}
	}

	public static String getMetaData(Context context, String metaName)
	{
		String data = null;
		try
		{
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = applicationInfo.metaData;
			if(metaData != null && metaData.containsKey(metaName)){
				// toString turns non-string meta-data values, such as integers, into text.
				data = metaData.get(metaName).toString();
			}
		}catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		// Null meta-data, a missing key and a failed lookup all return "" rather than null.
		return TextUtils.isEmpty(data) ? "" : data;
	}

	public static String GetApkType() {
		return getMetaData(UnityPlayer.currentActivity, "PartnerID");
	}

	public static long GetExternalStorageAvailableSize(){
		try {
			String state = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				long availableBlocks;
				long blockSize;
				File path = Environment.getExternalStorageDirectory();
				StatFs stat = new StatFs(path.getPath());
				blockSize = stat.getBlockSize();
				availableBlocks = stat.getAvailableBlocks();
				// Both operands are long, so the product does not overflow int, e.g. 1000 blocks
				// of 4096 bytes give 4096000.
				return availableBlocks * blockSize;
			}
		} catch (Exception e) {
			Log.d("Unity", "GetExternalStorage Error:" + e.getStackTrace());
		}
		// Returns zero when storage is unmounted or the query throws, so zero cannot be told apart
		// from a full volume.
		return 0;
	}
}
