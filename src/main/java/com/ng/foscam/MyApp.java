/*
 * Application class that starts Crashlytics through Fabric and keeps process-wide state: a static
 * application context for code without a Context, plus the last interstitial time and a first-time
 * flag. Both values live only in memory and reset to 0 and true when the process restarts.
 */
package com.ng.foscam;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;


public class MyApp extends MultiDexApplication implements FoscamConstants
{

    /**
     * Set in onCreate, so getAppContext returns null until the application has been created.
     */
    private static Context context;

    /**
     * Stays 0 until setLastInterstitial is called; the unit is whatever callers pass in.
     */
    private long lastInterstitialTime = 0;

    private boolean isFistTime = true;

    @Override
    public void onCreate() {
        super.onCreate();

        // Load AsyncTask early so its static handler is created on the main thread
        try {
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
        }

        Fabric.with(this, new Crashlytics());

        MyApp.context = getApplicationContext();

    }

    public static Context getAppContext() {
        return MyApp.context;
    }

    public void setLastInterstitial(long lt){
        lastInterstitialTime = lt;
    }

    public long getLastInterstitial(){
        return lastInterstitialTime;
    }

    public void setFirtTime(boolean value){
        this.isFistTime = value;
    }

    public boolean getFirstTime(){
        return this.isFistTime;
    }

}
