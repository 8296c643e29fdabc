package com.oblatix.photos.albulm.photozz.mediagallery.library.activity.adapter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.photozz.mediagallery.Foldergrid_Activity;
import com.oblatix.photos.albulm.photozz.mediagallery.Photos_Activity;
import com.oblatix.photos.albulm.photozz.mediagallery.SharedData;
import com.oblatix.photos.albulm.photozz.mediagallery.library.activity.ImagePickerBuilder;
import com.oblatix.photos.albulm.photozz.mediagallery.library.activity.MediaGallery_Activity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.util.ArrayList;

import standin.AppStart;
import standin.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class PhotosJobsScratch {
    void log(String s) { System.out.println("SCRATCH " + s); }

    @Test
    public void jobs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MediaStoreProvider.register().fill(new File("stubs/media"));
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        new File("target/screens-photos").mkdirs();

        Foldergrid_Activity grid = Robolectric.buildActivity(Foldergrid_Activity.class).setup().get();
        AppStart.settle(2000);
        AppStart.save(grid.getWindow().getDecorView(), new File("target/screens-photos/grid.png"));
        GridView gv = grid.findViewById(R.id.gv_folder);
        ListAdapter ad = gv.getAdapter();
        for (int i = 0; i < ad.getCount(); i++) {
            View v = ad.getView(i, null, gv);
            log("folder " + i + " " + ((TextView) v.findViewById(R.id.tv_folder)).getText() + " " + ((TextView) v.findViewById(R.id.tv_folder2)).getText());
        }
        int holidays = -1;
        for (int i = 0; i < Foldergrid_Activity.folders.size(); i++) if (Foldergrid_Activity.folders.get(i).getName().equals("Holidays")) holidays = i;
        gv.performItemClick(null, holidays, holidays);
        Intent next = shadowOf(app).getNextStartedActivity();
        log("folder tap -> " + next.getComponent().getClassName() + " idx=" + SharedData.selectedIndex + " gridFinishing=" + grid.isFinishing());

        Photos_Activity photos = Robolectric.buildActivity(Photos_Activity.class, next).setup().get();
        AppStart.settle(2000);
        AppStart.save(photos.getWindow().getDecorView(), new File("target/screens-photos/photos.png"));
        GridView pgv = photos.findViewById(R.id.gv_folder);
        log("photos count " + pgv.getAdapter().getCount() + " " + SharedData.stickerNames);
        pgv.performItemClick(null, 1, 1);
        next = shadowOf(app).getNextStartedActivity();
        log("photo tap -> " + next.getComponent().getClassName() + " " + next.getExtras() + " imagePaths=" + ImagePickerBuilder.imagePaths);

        MediaGallery_Activity gallery = Robolectric.buildActivity(MediaGallery_Activity.class, next).setup().get();
        AppStart.settle(2000);
        AppStart.save(gallery.getWindow().getDecorView(), new File("target/screens-photos/gallery.png"));
        ViewPager pager = gallery.findViewById(R.id.pager);
        RecyclerView strip = gallery.findViewById(R.id.thumbnails);
        log("pager " + pager.getCurrentItem() + "/" + pager.getAdapter().getCount() + " strip " + strip.getAdapter().getItemCount() + " children " + strip.getChildCount());
        pager.setCurrentItem(2);
        AppStart.settle(500);
        View t0 = strip.getLayoutManager().findViewByPosition(0);
        View t2 = strip.getLayoutManager().findViewByPosition(2);
        log("after swipe to 2: alpha0=" + ((android.widget.ImageView) t0.findViewById(R.id.iv)).getAlpha() + " alpha2=" + ((android.widget.ImageView) t2.findViewById(R.id.iv)).getAlpha());
        t0.findViewById(R.id.iv).performClick();
        AppStart.settle(500);
        log("thumb 0 tap -> pager " + pager.getCurrentItem());
        gallery.findViewById(R.id.edit_image).performClick();
        next = shadowOf(app).getNextStartedActivity();
        log("edit -> " + next.getComponent().getClassName() + " uri=" + SharedData.imageUri);

        MediaPagerAdapter mp = (MediaPagerAdapter) pager.getAdapter();
        // properties
        new MenuItemClickListener(new PopupMenuClickListener(mp, 0)).onMenuItemClick(new RoboMenuItem(R.id.properties));
        log("properties name=" + ((TextView) mp.dialog.findViewById(R.id.name)).getText() + " w=" + ((TextView) mp.dialog.findViewById(R.id.width)).getText());
        mp.dialog.findViewById(R.id.buttonOk).performClick();
        log("properties dismissed " + !mp.dialog.isShowing());
        // share
        new MenuItemClickListener(new PopupMenuClickListener(mp, 0)).onMenuItemClick(new RoboMenuItem(R.id.share));
        next = shadowOf(app).getNextStartedActivity();
        log("share -> " + next + " " + ((Intent) next.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
        // print
        new MenuItemClickListener(new PopupMenuClickListener(mp, 0)).onMenuItemClick(new RoboMenuItem(R.id.print));
        log("print done");
        // set as wallpaper
        new MenuItemClickListener(new PopupMenuClickListener(mp, 0)).onMenuItemClick(new RoboMenuItem(R.id.setas));
        androidx.appcompat.app.AlertDialog wd = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        log("wallpaper dialog " + wd.getListView().getAdapter().getCount());
        wd.dismiss();
        // rename
        String p1 = mp.paths.get(1);
        new MenuItemClickListener(new PopupMenuClickListener(mp, 1)).onMenuItemClick(new RoboMenuItem(R.id.rename));
        androidx.appcompat.app.AlertDialog rd = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) rd.findViewById(R.id.rename_edit_text)).setText("renamed");
        rd.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle(300);
        log("rename " + p1 + " exists=" + new File(p1).exists() + " new=" + new File(new File(p1).getParent(), "renamed.jpg").exists());
        android.database.Cursor c = app.getContentResolver().query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_display_name"}, null, null, null);
        while (c.moveToNext()) log("row " + c.getString(0) + " " + c.getString(1));
        c.close();
        // delete
        String p0 = mp.paths.get(0);
        int before = mp.getCount();
        new MenuItemClickListener(new PopupMenuClickListener(mp, 0)).onMenuItemClick(new RoboMenuItem(R.id.delete));
        androidx.appcompat.app.AlertDialog dd = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dd.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle(500);
        log("delete " + p0 + " exists=" + new File(p0).exists() + " pager " + before + "->" + mp.getCount() + " strip " + strip.getAdapter().getItemCount());
        // photo tap toggles bars
        new PhotoTapListener(mp).onPhotoTap(null, 0, 0);
        log("tap hides: toolbarVisible=" + mp.toolbarVisible);
        gallery.onBackPressed();
        next = shadowOf(app).getNextStartedActivity();
        log("gallery back -> " + next.getComponent().getClassName());

        // drawer items and nav on the grid
        grid = Robolectric.buildActivity(Foldergrid_Activity.class).setup().get();
        for (int id : new int[]{R.id.nav_settings, R.id.equilizer_video, R.id.nav_moreapps, R.id.nav_privacy, R.id.open_camera}) {
            grid.findViewById(id).performClick();
            AppStart.settle(200);
            Intent i = shadowOf(app).getNextStartedActivity();
            log("drawer " + grid.getResources().getResourceEntryName(id) + " -> " + i);
        }
        grid = Robolectric.buildActivity(Foldergrid_Activity.class).setup().get();
        grid.findViewById(R.id.nav_imageview).performClick();
        AppStart.settle(300);
        log("drawer open " + ((androidx.drawerlayout.widget.DrawerLayout) grid.findViewById(R.id.drawer_layout)).isDrawerOpen(8388611));
        grid.findViewById(R.id.dialog).performClick();
        AppStart.settle(300);
        android.app.Dialog adDialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        log("ad dialog showing " + adDialog.isShowing());
        adDialog.findViewById(R.id.close).performClick();
        log("ad dialog closed " + !adDialog.isShowing());
        ((BottomNavigationView) grid.findViewById(R.id.navigation_Bottom)).setSelectedItemId(R.id.navigation_video);
        log("bottom nav -> " + shadowOf(app).getNextStartedActivity() + " finishing=" + grid.isFinishing());
        grid = Robolectric.buildActivity(Foldergrid_Activity.class).setup().get();
        grid.onBackPressed();
        log("back once finishing=" + grid.isFinishing());
        grid.onBackPressed();
        log("back twice finishing=" + grid.isFinishing());

        // pick mode
        ActivityController<Foldergrid_Activity> pc = Robolectric.buildActivity(Foldergrid_Activity.class, new Intent(Intent.ACTION_PICK)).setup();
        Foldergrid_Activity pickGrid = pc.get();
        ((GridView) pickGrid.findViewById(R.id.gv_folder)).performItemClick(null, 0, 0);
        next = shadowOf(app).getNextStartedActivity();
        log("pick folder tap grid finishing=" + pickGrid.isFinishing());
        Photos_Activity pphotos = Robolectric.buildActivity(Photos_Activity.class, next).setup().get();
        ((GridView) pphotos.findViewById(R.id.gv_folder)).performItemClick(null, 0, 0);
        log("pick photo tap photos finishing=" + pphotos.isFinishing());
        pc.pause().resume();
        log("pick result " + shadowOf(pickGrid).getResultCode() + " " + shadowOf(pickGrid).getResultIntent().getData() + " finishing=" + pickGrid.isFinishing());
    }

    static android.content.IntentFilter camFilter() { android.content.IntentFilter f = new android.content.IntentFilter("android.media.action.IMAGE_CAPTURE"); f.addCategory(Intent.CATEGORY_DEFAULT); return f; }

    @Test
    public void camera() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(android.os.Environment.getExternalStoragePublicDirectory(null).toPath());
        MediaStoreProvider.register().fill(new File("stubs/media"));
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera", true);
        android.content.ComponentName cam = new android.content.ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(cam);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(cam, camFilter());
        Foldergrid_Activity grid = Robolectric.buildActivity(Foldergrid_Activity.class).setup().get();
        log("resolve " + new Intent("android.media.action.IMAGE_CAPTURE").resolveActivity(app.getPackageManager()) + " pics " + android.os.Environment.getExternalStoragePublicDirectory("Pictures") + " " + android.os.Environment.getExternalStoragePublicDirectory("Pictures").exists() + " ext " + android.os.Environment.getExternalStorageDirectory());
        java.lang.reflect.Method m = Foldergrid_Activity.class.getDeclaredMethod("launchCamera"); m.setAccessible(true);
        try { m.invoke(grid); } catch (Exception e) { e.printStackTrace(System.out); }
        log("direct launch -> " + shadowOf(grid).getNextStartedActivityForResult());
        android.os.Environment.getExternalStoragePublicDirectory("Pictures").mkdirs();
        try { m.invoke(grid); } catch (Exception e) { e.printStackTrace(System.out); }
        org.robolectric.shadows.ShadowActivity.IntentForResult ir = shadowOf(grid).getNextStartedActivityForResult();
        log("direct launch2 -> " + ir.intent + " " + ir.intent.getParcelableExtra("output") + " rc=" + ir.requestCode);
        shadowOf(grid).receiveResult(ir.intent, -1, null);
        AppStart.settle(300);
        android.database.Cursor c = app.getContentResolver().query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, null, null, null);
        while (c.moveToNext()) log("row " + c.getString(0));
        c.close();
        grid.findViewById(R.id.open_camera).performClick();
        AppStart.settle(500);
        Intent i = shadowOf(app).getNextStartedActivity();
        log("camera 1 -> " + i);
        if (i != null && i.getComponent() != null && i.getComponent().getClassName().contains("Dexter")) {
            Robolectric.buildActivity(com.karumi.dexter.DexterActivity.class, i).setup();
            AppStart.settle(500);
        }
        Intent r = shadowOf(grid).getNextStartedActivityForResult() == null ? null : null;
        log("grid started " + shadowOf(grid).peekNextStartedActivity() + " app " + shadowOf(app).getNextStartedActivity());
        log("org.robolectric.shadows.ShadowToast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Photos_Activity photos = Robolectric.buildActivity(Photos_Activity.class).setup().get();
        photos.findViewById(R.id.open_camera).performClick();
        AppStart.settle(500);
        i = shadowOf(app).getNextStartedActivity();
        log("photos camera 1 -> " + i);
        if (i != null && i.getComponent() != null && i.getComponent().getClassName().contains("Dexter")) {
            Robolectric.buildActivity(com.karumi.dexter.DexterActivity.class, i).setup();
            AppStart.settle(500);
        }
        log("photos started " + shadowOf(photos).peekNextStartedActivity() + " app " + shadowOf(app).getNextStartedActivity());
    }
}
