package com.mopub.nativeads;

/**
 * Stand-in for MoPub's ad renderer type: what MoPubRecyclerAdapter.registerAdRenderer takes.
 */
public interface MoPubAdRenderer {
}
