/*
 * Robolectric tests for Permission_Activity, the gate that requests storage and camera permissions
 * and then hands over to the photo grid. launch() grants the network permissions and builds the
 * activity. Results are fed back by calling onRequestPermissionsResult directly with the code of
 * the request the shadow recorded, and opensGrid() checks the finish-and-start pair that a grant
 * must produce.
 */
package com.oblatix.photos.albulm.activities;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.photozz.mediagallery.Foldergrid_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PermissionGateTest {
    /**
     * Order matters: assertArrayEquals compares the requested array with this one element by
     * element.
     */
    static final String[] P = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA};
    ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    Permission_Activity launch() {
        app.grantPermissions(INTERNET, ACCESS_NETWORK_STATE);
        return Robolectric.buildActivity(Permission_Activity.class).setup().get();
    }

    static void opensGrid(Permission_Activity a) {
        assertTrue(a.isFinishing());
        assertEquals(Foldergrid_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    // The check button asks for storage and camera; a dismissed request or a denial stays, the button asks again; a grant opens the grid and closes.
    @Test
    public void gate() throws Exception {
        Permission_Activity a = launch();
        a.findViewById(R.id.btn_check).performClick();
        // Empty permission and result arrays stand for a request the user dismissed, after which
        // the gate must stay open.
        a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        assertFalse(a.isFinishing());
        // r is PackageManager's PERMISSION_DENIED (-1), then PERMISSION_GRANTED (0), so the first
        // pass checks a denial and the second a grant.
        for (int r : new int[]{-1, 0}) {
            a.findViewById(R.id.btn_check).performClick();
            PermissionsRequest q = shadowOf(a).getLastRequestedPermission();
            assertArrayEquals(P, q.requestedPermissions);
            // The shadow's grant state is set as well, so any check the gate makes against the
            // package manager agrees with the result codes.
            if (r == 0) app.grantPermissions(P);
            a.onRequestPermissionsResult(q.requestCode, P, new int[]{r, r, r});
            assertEquals(r == 0, a.isFinishing());
            if (r < 0) assertEquals("Some Permission is Denied, please allow permission for that the app can work.", ShadowToast.getTextOfLatestToast());
        }
        opensGrid(a);
    }

    // Rule: with a rationale due (asked before) the gate asks at once, and after a denial its button asks again; with all granted it goes straight to the grid.
    @Test
    public void rationaleAndGranted() throws Exception {
        // Marking a rationale as due for all three permissions makes the gate request them during
        // creation, with no click.
        for (String s : P) shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(s, true);
        Permission_Activity a = launch();
        PermissionsRequest q = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(P, q.requestedPermissions);
        a.onRequestPermissionsResult(q.requestCode, P, new int[]{-1, -1, -1});
        assertFalse(a.isFinishing());
        a.findViewById(R.id.btn_check).performClick();
        // Java evaluates arguments left to right, so the old request is taken before q is
        // replaced; distinct objects prove the button issued a fresh request.
        assertNotSame(q, q = shadowOf(a).getLastRequestedPermission());
        app.grantPermissions(P);
        a.onRequestPermissionsResult(q.requestCode, P, new int[]{0, 0, 0});
        opensGrid(a);
        a = launch();
        // The shadow application still holds the earlier grants, so this second launch must skip
        // the request entirely.
        assertNull(shadowOf(a).getLastRequestedPermission());
        opensGrid(a);
    }
}
