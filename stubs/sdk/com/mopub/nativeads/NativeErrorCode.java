package com.mopub.nativeads;

/**
 * Stand-in for MoPub's native ad error codes: the ones a custom event reports a failed load with.
 */
public enum NativeErrorCode {
    NETWORK_NO_FILL,
    NATIVE_ADAPTER_CONFIGURATION_ERROR
}
