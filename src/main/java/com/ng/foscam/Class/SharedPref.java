/*
 * Keeps three app-wide settings in the default SharedPreferences file: the last camera id, an edit
 * flag, and the address used for the public IP look-up. Each setting has a static read method that
 * returns a fixed default until its save method has run. Each save writes synchronously with
 * commit, so a read straight after it already sees the new value.
 */
package com.ng.foscam.Class;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.ng.foscam.FoscamConstants;

public class SharedPref implements FoscamConstants {
    final static String TAG = "Prefs";
    /**
     * When true, every save method logs the value it stores under TAG.
     */
    final static boolean D = true;

    public static String returnLastCameraId(Context context)
    {
        // Returns an empty string until saveLastCameraId has stored a value under the same key.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("lastcameraid", "");
    }
    public static void saveLastCameraId(Context context, String lastCameraID)
    {
        if(D)Log.d(TAG, "saveLastCameraId:" + lastCameraID);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("lastcameraid", lastCameraID);
        // commit writes to storage before returning, and its success flag is not checked.
        editor.commit();
    }


    public static boolean returnForEdit(Context context)
    {
        // False until saveForEdit has stored a value under the same key.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("foredit", false);
    }
    public static void saveForEdit(Context context, boolean isForEdit)
    {
        if(D)Log.d(TAG, "saveForEdit:" + isForEdit);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("foredit", isForEdit);
        editor.commit();
    }


    /**
     * Address of the public-address look-up, whose plain-text reply is this device's public IP.
     */
    public static String returnPublicIpLookupUrl(Context context)
    {
        // The default applies only while savePublicIpLookupUrl has never written this key.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("publiciplookupurl", "http://ip-api.com/line/?fields=query");
    }
    public static void savePublicIpLookupUrl(Context context, String lookupUrl)
    {
        if(D)Log.d(TAG, "savePublicIpLookupUrl:" + lookupUrl);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("publiciplookupurl", lookupUrl);
        editor.commit();
    }






}
