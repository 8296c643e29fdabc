package com.oblatix.photos.albulm.activities;

import android.Manifest;
import android.content.Intent;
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
    private final int requestCode = 124;

    /**
     * Returns true when no request is needed: below API 23, or already granted (0). Otherwise adds
     * str to list and returns the rationale flag.
     */
    private boolean addIfNotGranted(List<String> list, String str) {
        if (Build.VERSION.SDK_INT < 23 || checkSelfPermission(str) == 0) {
            return true;
        }
        list.add(str);
        return shouldShowRequestPermissionRationale(str);
    }

    /**
     * A permission lands in the label list only when it is missing and the system reports no
     * rationale for it.
     */
    private void checkAndRequestPermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            if (!addIfNotGranted(arrayList, "android.permission.INTERNET")) {
                arrayList2.add("Internet.");
            }
            if (!addIfNotGranted(arrayList, "android.permission.ACCESS_NETWORK_STATE")) {
                arrayList2.add("Internet Status.");
            }
            if (!addIfNotGranted(arrayList, "android.permission.READ_EXTERNAL_STORAGE")) {
                arrayList2.add("Read Files.");
            }
            if (!addIfNotGranted(arrayList, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                arrayList2.add("Write Files.");
            }
            if (!addIfNotGranted(arrayList, "android.permission.CAMERA")) {
                arrayList2.add("Camera.");
            }
            // Nothing missing, so go straight to the folder grid.
            if (arrayList.size() <= 0) {
                openFolderGrid();
            } else if (arrayList2.size() > 0) {
                // Example with two labels: "You need to grant access to Read Files., Camera."
                String str = "You need to grant access to " + arrayList2.get(0);
                for (int i2 = 1; i2 < arrayList2.size(); i2++) {
                    str = str + ", " + arrayList2.get(i2);
                }
                // In this case the request is deferred until the check button is tapped.
                this.checkButton.setOnClickListener(new PermissionRequestListener(this, arrayList));
            } else {
                // All missing permissions have a rationale, so they are requested at once under
                // code 124, and the check button asks again.
                requestPermissions((String[]) arrayList.toArray(new String[arrayList.size()]), this.requestCode);
                this.checkButton.setOnClickListener(new PermissionRequestListener(this, arrayList));
            }
        } else {
            openFolderGrid();
        }
    }

    private void openFolderGrid() {
        // finish() removes this screen from the back stack once the grid is launched.
        startActivityForResult(new Intent(this, Foldergrid_Activity.class), 0);
        finish();
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_permission);
        MobileAds.initialize(this, getResources().getString(R.string.ads_id));
        this.checkButton = findViewById(R.id.btn_check);
        // Granted is 0 and denied is -1, so the sum is 0 only when all three permissions are
        // granted.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") + ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") + ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            checkAndRequestPermissions();
        } else {
            openFolderGrid();
        }
    }

    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        if (i != this.requestCode) {
            super.onRequestPermissionsResult(i, strArr, iArr);
            return;
        }
        // Entries default to 0 (granted), so permissions not part of this request count as
        // granted. The actual results then overwrite them. An empty result, as when the request
        // is dismissed, counts as a denial.
        HashMap hashMap = new HashMap();
        hashMap.put("android.permission.INTERNET", 0);
        hashMap.put("android.permission.ACCESS_NETWORK_STATE", 0);
        hashMap.put("android.permission.READ_EXTERNAL_STORAGE", 0);
        hashMap.put("android.permission.WRITE_EXTERNAL_STORAGE", 0);
        hashMap.put("android.permission.CAMERA", 0);
        for (int i2 = 0; i2 < strArr.length; i2++) {
            hashMap.put(strArr[i2], Integer.valueOf(iArr[i2]));
        }
        if (iArr.length > 0 && ((Integer) hashMap.get("android.permission.INTERNET")).intValue() == 0 && ((Integer) hashMap.get("android.permission.ACCESS_NETWORK_STATE")).intValue() == 0 && ((Integer) hashMap.get("android.permission.READ_EXTERNAL_STORAGE")).intValue() == 0 && ((Integer) hashMap.get("android.permission.WRITE_EXTERNAL_STORAGE")).intValue() == 0 && ((Integer) hashMap.get("android.permission.CAMERA")).intValue() == 0) {
            openFolderGrid();
        } else {
            // Any denial leaves the user on this screen, where the check button can retry.
            Toast.makeText(this, "Some Permission is Denied, please allow permission for that the app can work.", Toast.LENGTH_SHORT).show();
        }
    }
}
