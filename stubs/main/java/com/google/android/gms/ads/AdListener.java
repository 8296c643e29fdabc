// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdListener): not served here; the
// ad callback the app's listeners override, doing nothing by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
