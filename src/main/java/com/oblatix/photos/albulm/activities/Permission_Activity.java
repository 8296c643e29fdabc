/*
 * Entry screen that checks the storage and camera permissions and moves on to Foldergrid_Activity
 * once they are held. onCreate first sums three permission checks. If any is denied,
 * checkAndRequestPermissions collects the missing ones out of five through addIfNotGranted, then
 * either requests them or sets up the check button to ask. onRequestPermissionsResult opens the
 * folder grid only when all five count as granted; otherwise it shows a toast and stays on this
 * screen. openFolderGrid finishes this activity after starting the grid.
 */
package com.oblatix.photos.albulm.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.photozz.mediagallery.Foldergrid_Activity;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Permission_Activity extends AppCompatActivity {
    private static String[] requiredPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    ImageView checkButton;
    /**
     * Code 124 links requestPermissions to onRequestPermissionsResult; results with any other code
     * go to the superclass.
     */
    final int requestCode = 124;

    /**
     * Returns true when no request is needed: below API 23, or already granted. Otherwise adds
     * the permission to missing and returns the rationale flag.
     */
    private boolean addIfNotGranted(List<String> missing, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        missing.add(permission);
        // For the caller, false therefore means missing with no rationale to show, which is the
        // case on a first request and after a permanent denial.
        return shouldShowRequestPermissionRationale(permission);
    }

    private void checkAndRequestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> missingPermissions = new ArrayList<>();
            ArrayList<String> permissionLabels = new ArrayList<>();
            // INTERNET and ACCESS_NETWORK_STATE are normal permissions, granted at install, so on
            // API 23 and above they pass the granted check and are never added.
            if (!addIfNotGranted(missingPermissions, "android.permission.INTERNET")) {
                permissionLabels.add("Internet.");
            }
            if (!addIfNotGranted(missingPermissions, "android.permission.ACCESS_NETWORK_STATE")) {
                permissionLabels.add("Internet Status.");
            }
            if (!addIfNotGranted(missingPermissions, "android.permission.READ_EXTERNAL_STORAGE")) {
                permissionLabels.add("Read Files.");
            }
            if (!addIfNotGranted(missingPermissions, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                permissionLabels.add("Write Files.");
            }
            if (!addIfNotGranted(missingPermissions, "android.permission.CAMERA")) {
                permissionLabels.add("Camera.");
            }
            // Example: camera granted and both storage permissions missing and never asked. Both
            // go into missingPermissions and, having no rationale, into the labels too, so the
            // middle branch is taken.
            if (missingPermissions.size() <= 0) {
                openFolderGrid();
            } else if (permissionLabels.size() > 0) {
                // For the labels "Read Files." and "Write Files." this builds "You need to grant
                // access to Read Files., Write Files.".
                String message = "You need to grant access to " + permissionLabels.get(0);
                for (int i = 1; i < permissionLabels.size(); i++) {
                    message = message + ", " + permissionLabels.get(i);
                }
                // This branch makes no request; the check button gets a PermissionRequestListener
                // holding the missing list.
                this.checkButton.setOnClickListener(new PermissionRequestListener(this, missingPermissions));
            } else {
                // All missing permissions have a rationale, so they are requested at once under
                // code 124, and the check button asks again.
                requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]), this.requestCode);
                this.checkButton.setOnClickListener(new PermissionRequestListener(this, missingPermissions));
            }
        } else {
            // Below API 23 permissions are granted at install, so the grid opens at once.
            openFolderGrid();
        }
    }

    private void openFolderGrid() {
        // Calling finish right after the start removes this screen from the back stack, so back
        // from the grid does not come here.
        startActivityForResult(new Intent(this, Foldergrid_Activity.class), 0);
        finish();
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_permission);
        MobileAds.initialize(this, getResources().getString(R.string.ads_id));
        this.checkButton = findViewById(R.id.btn_check);
        // checkSelfPermission returns 0 for granted and -1 for denied, so the sum is non-zero when
        // any of the three is missing; camera denied alone gives -1.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") + ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") + ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            checkAndRequestPermissions();
        } else {
            openFolderGrid();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // Entries default to granted, so permissions not part of this request count as
        // granted. The actual results then overwrite them. An empty result, as when the request
        // is dismissed, counts as a denial.
        HashMap<String, Integer> results = new HashMap<>();
        results.put("android.permission.INTERNET", PackageManager.PERMISSION_GRANTED);
        results.put("android.permission.ACCESS_NETWORK_STATE", PackageManager.PERMISSION_GRANTED);
        results.put("android.permission.READ_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
        results.put("android.permission.WRITE_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
        results.put("android.permission.CAMERA", PackageManager.PERMISSION_GRANTED);
        // This loop relies on grantResults having the same length as permissions, as the framework
        // supplies them.
        for (int i = 0; i < permissions.length; i++) {
            results.put(permissions[i], grantResults[i]);
        }
        if (grantResults.length > 0 && results.get("android.permission.INTERNET") == PackageManager.PERMISSION_GRANTED && results.get("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED && results.get("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && results.get("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && results.get("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            openFolderGrid();
        } else {
            // The screen stays open, and the check button keeps the PermissionRequestListener set
            // earlier, so a tap reaches it again.
            Toast.makeText(this, "Some Permission is Denied, please allow permission for that the app can work.", Toast.LENGTH_SHORT).show();
        }
    }
}
