// Stand-in for Google Mobile Ads' MobileAds: a small replacement, not the real library; there is
// no ad service to set up, so it does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
