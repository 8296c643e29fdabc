// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics): not served here; the crash
// reporting kit handed to Fabric.with, reporting nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
