// Stand-in for the Facebook Audience Network SDK, whose served build cannot run on this host: no ad ever loads.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
