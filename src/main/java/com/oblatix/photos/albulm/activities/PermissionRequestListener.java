/*
 * Click handler for the permission screen's check button. It holds the list it was given and
 * requests those permissions on every click.
 */
package com.oblatix.photos.albulm.activities;

import android.view.View;

import java.util.List;

/**
 * The check button asks again for the permissions still missing, under the same request code 124
 * that onRequestPermissionsResult answers.
 */
class PermissionRequestListener implements View.OnClickListener {
    final Permission_Activity activity;
    final List<String> permissions;

    PermissionRequestListener(final Permission_Activity activity, final List<String> permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onClick(View view) {
        // requestPermissions takes an array, so the list is copied into one of exactly its size.
        activity.requestPermissions(permissions.toArray(new String[permissions.size()]), activity.requestCode);
    }
}
