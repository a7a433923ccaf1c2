// Stand-in for the Meta Audience Network SDK (not rebuilt here): nothing to start.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Does nothing here, unlike the SDK, which starts its ad network.
     */
    public static void initialize(Context context) {
    }
}
