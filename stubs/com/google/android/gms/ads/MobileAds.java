// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: only what the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /** No ad service here, so there is nothing to set up. */
    public static void initialize(Context context, String applicationCode) {
    }
}
