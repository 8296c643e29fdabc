package com.oblatix.photos.albulm.permissions;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class PermissionHelper {

    private static Context appContext;
    private static ArrayList<Object> callbacks = new ArrayList<>();
    private static SharedPreferences prefs;

    /**
     * Initializes the helper's preferences and stores the given context.
     *
     * @param applicationContext context to keep and to open the preferences with.
     */
    public static void initialize(Context applicationContext) {
        // Until this runs, prefs and appContext stay null. The context is held in a static field,
        // so it should be the application context.
        prefs = applicationContext.getSharedPreferences("org.example.runtimepermissionhelper", Context.MODE_PRIVATE);
        appContext = applicationContext;
    }

}
