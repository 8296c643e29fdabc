package com.oblatix.photos.albulm.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.photozz.mediagallery.Foldergrid_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionGateTest {
    static final List<String> ASKED = Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

    // Job 1: the gate asks for storage and camera; a denial toasts and stays, the check button asks again; a grant opens the grid and closes.
    @Test
    public void gate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        Permission_Activity a = Robolectric.buildActivity(Permission_Activity.class).setup().get();
        String[] p = ASKED.toArray(new String[0]);
        for (int r : new int[]{-1, 0}) {
            a.findViewById(R.id.btn_check).performClick();
            PermissionsRequest q = shadowOf(a).getLastRequestedPermission();
            assertEquals(ASKED, Arrays.asList(q.requestedPermissions));
            if (r == 0) shadowOf(app).grantPermissions(p);
            a.onRequestPermissionsResult(q.requestCode, p, new int[]{r, r, r});
            assertEquals(r == 0, a.isFinishing());
        }
        assertEquals("Some Permission is Denied, please allow permission for that the app can work.", ShadowToast.getTextOfLatestToast());
        assertEquals(Foldergrid_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    // Rule: with a rationale due (asked before) the gate asks at once; with everything granted it goes straight to the grid.
    @Test
    public void rationaleAndGranted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        for (String s : ASKED) shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(s, true);
        Permission_Activity a = Robolectric.buildActivity(Permission_Activity.class).setup().get();
        assertEquals(ASKED, Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions));
        assertFalse(a.isFinishing());
        shadowOf(app).grantPermissions(ASKED.toArray(new String[0]));
        a = Robolectric.buildActivity(Permission_Activity.class).setup().get();
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getLastRequestedPermission());
        assertEquals(Foldergrid_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
