package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for the Fabric SDK start-up call: no crash service runs here, so it starts nothing.
 */
public class Fabric {
    public static void with(Context context, Object... kits) {
    }
}
