package com.crashlytics.android;

/**
 * Stand-in for the Crashlytics crash-reporting kit: no crash service runs here, so it reports
 * nothing. MyApp hands it to Fabric.with.
 */
public class Crashlytics {
}
