// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): not served
// here; the instance records nothing.
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {

    /**
     * Each call returns a new object, where the library returns one shared instance.
     */
    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }
}
