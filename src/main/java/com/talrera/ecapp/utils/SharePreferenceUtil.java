/*
 * Stores strings and booleans in one private SharedPreferences file named by SIMPLE_DATA.
 * getString returns an empty string for a missing key, so a missing key and a stored empty value
 * look the same. getBoolean returns the caller's default instead.
 */
package com.talrera.ecapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtil
{

	private static String SIMPLE_DATA = "simple_data";

	public static void saveString(Context context, String key, String value)
	{
		SharedPreferences sp = context.getSharedPreferences(SIMPLE_DATA, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		// commit writes to disk synchronously and blocks the calling thread until the write
		// finishes.
		editor.commit();
	}

	public static String getString(Context context, String key)
	{
		SharedPreferences sp = context.getSharedPreferences(SIMPLE_DATA, Context.MODE_PRIVATE);
		return sp.getString(key, "");
	}


	public static void saveBoolean(Context context, String key, boolean value)
	{
		SharedPreferences sp = context.getSharedPreferences(SIMPLE_DATA, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static boolean getBoolean(Context context, String key, boolean flag)
	{
		SharedPreferences sp = context.getSharedPreferences(SIMPLE_DATA, Context.MODE_PRIVATE);
		return sp.getBoolean(key, flag);
	}
}
