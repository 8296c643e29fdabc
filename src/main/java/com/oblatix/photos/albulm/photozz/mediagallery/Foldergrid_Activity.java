/*
 * Main gallery screen: it queries MediaStore for all images, newest first, groups their paths into
 * PhotoFolder entries by bucket name and shows them in a grid through FolderGridAdapter. The
 * public static folders list is filled by loadFolders, which runs in onCreate and again when a
 * storage permission is granted. The camera flow goes launchCamera, then createImageFile and a
 * capture started with request code 100, then onActivityResult, which deletes or scans that file
 * through imagePath. In pick mode, set by a PICK intent, onResume returns the image at exportPath
 * once that is set.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.legacy.app.ActionBarDrawerToggle;

import com.crashlytics.android.Crashlytics;
import com.oblatix.photos.albulm.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.karumi.dexter.Dexter;
import com.onesignal.OneSignal;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Foldergrid_Activity extends AppCompatActivity {
    /**
     * Rebuilt in place by each loadFolders call and cleared first, so it never mixes folders from
     * an earlier load.
     */
    public static ArrayList<PhotoFolder> folders = new ArrayList<PhotoFolder>();
    /**
     * Path of the image to hand back in pick mode; onResume reads it and sets it back to null
     * after exporting or failing.
     */
    public static String exportPath = null;
    FolderGridAdapter folderAdapter;
    ActionBarDrawerToggle drawerToggle;
    DrawerLayout drawerLayout;
    /**
     * Static, so it outlives this instance; onCreate sets it from a PICK intent and onResume
     * clears it after a successful export.
     */
    static boolean pickMode;
    LinearLayout settingsLayout, equalizerLayout, moreAppsLayout, privacyLayout, cameraLayout;

    UnifiedNativeAd nativeAd;
    FrameLayout adFrame;
    /**
     * Carries the match result across the loop in loadFolders: true when the current row's bucket
     * equals an existing folder, with folderIndex pointing at that folder.
     */
    boolean folderFound;
    View progressDialogView;
    BottomNavigationView bottomNav;
    ImageView navImage, dialogImage, closeButton, doneButton;
    GridView folderGrid;
    /**
     * Absolute path of the file made for the last capture; deleteImageFile and notifyMediaScanner
     * both act on it.
     */
    String imagePath;
    private FirebaseAnalytics analytics;

    /**
     * Binds the loaded ad's headline, body, call to action and icon to the named child views of
     * adView, then passes the ad to setNativeAd so the SDK links it to this view.
     */
    final void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        TextView headline = (TextView) adView.getHeadlineView();
        headline.setText(nativeAd.getHeadline());
        // A missing body or call to action is INVISIBLE, so it keeps its space.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            // A missing icon is GONE, so it gives up its space.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    final void requestCameraPermission() {
        // Dexter runs the runtime CAMERA check, and the outcome goes to
        // FolderGridCameraPermissionListener, which holds this activity.
        Dexter.withActivity(this).withPermission("android.permission.CAMERA").withListener(new FolderGridCameraPermissionListener(this)).check();
    }

    private File createImageFile() throws IOException {
        // The pattern gives eight date digits, an underscore and six time digits; createTempFile
        // adds a unique number before .jpg, so two captures in the same second still get distinct
        // files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // The file is created in the shared public Pictures directory rather than app storage.
        File image = File.createTempFile("IMG_" + timeStamp + "_", ".jpg", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        // Kept in a field because the camera result carries no path, so onActivityResult finds the
        // file through it.
        this.imagePath = image.getAbsolutePath();
        return image;
    }

    private void deleteImageFile() {
        try {
            // A false return from delete is ignored; a null imagePath makes the File constructor
            // throw, which the empty catch absorbs.
            new File(this.imagePath).delete();
        } catch (Exception e) {
        }
    }

    private void notifyMediaScanner() {
        try {
            // The broadcast asks the media scanner to index the new photo so it shows up in
            // MediaStore queries such as the one in loadFolders.
            Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            mediaScanIntent.setData(Uri.fromFile(new File(this.imagePath)));
            sendBroadcast(mediaScanIntent);
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private boolean hasCamera() {
        // Only checks the device feature; whether an app handles the capture intent is checked
        // separately in dispatchTakePicture.
        if (getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.camera")) {
            return true;
        }
        return false;
    }

    final void launchCamera() {
        if (hasCamera()) {
            dispatchTakePicture();
        } else {
            Toast.makeText(this, "Device doesn't support camera", Toast.LENGTH_SHORT).show();
        }
    }

    private void dispatchTakePicture() {
        Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        // resolveActivity is null when no app handles image capture; then nothing happens and no
        // file is created.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                // On IOException photoFile stays null, so after the toast the capture is skipped.
                photoFile = createImageFile();
            } catch (IOException e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            if (photoFile != null) {
                // The "output" extra is the key the capture intent reads for where to write the
                // photo; FileProvider turns the file into a content URI, and getUriForFile throws
                // if the authority matches no provider declared for the app.
                takePictureIntent.putExtra("output", FileProvider.getUriForFile(this, "com.yalantis.ucrop.provider", photoFile));
                try {
                    // Request code 100 is what onActivityResult checks to treat the result as this
                    // capture.
                    startActivityForResult(takePictureIntent, 100);
                } catch (Exception e2) {
                    Toast.makeText(this, e2.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.native_add));
        // NativeAdLoadedListener receives each loaded ad and AdFailureListener receives load
        // errors; both hold this activity.
        builder.forUnifiedNativeAd(new NativeAdLoadedListener(this));
        builder.withAdListener(new AdFailureListener(this)).build().loadAd(new AdRequest.Builder().build());
    }


    /**
     * Walks each image row once and, per row, scans the folders built so far for one with the same
     * bucket name, so the cost grows with rows times folders. Since rows come newest first, each
     * folder's files are newest first and folders appear in the order of their newest image. The
     * method ends by installing a new adapter on folderGrid, so that view must already be looked
     * up.
     */
    public ArrayList<PhotoFolder> loadFolders() {
        folders.clear();

        Uri allImagesuri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

        int folderIndex = 0;
        // A match of the previous load's last row must not carry over to this load's first row.
        folderFound = false;

        // No selection, so every image on external storage is returned; DESC puts the newest photo
        // first.
        final Cursor cursor = getApplicationContext().getContentResolver().query(allImagesuri, projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        int bucketColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        while (cursor.moveToNext()) {

            String absolutePathOfImage = cursor.getString(column_index_data);
            // Column 0 is DATA here because it comes first in projection; the check only guards
            // the two log calls.
            if (cursor.getString(0) != null) {
                Log.e("Column", absolutePathOfImage);
                Log.e("Folder", String.valueOf(cursor.getString(bucketColumn)));
            }

            for (int i = 0; i < folders.size(); i++) {
                // TextUtils.equals counts two nulls as equal, so images with no bucket name end up
                // in one folder.
                if (TextUtils.equals(folders.get(i).getName(), cursor.getString(bucketColumn))) {
                    folderFound = true;
                    folderIndex = i;
                    break;
                } else {
                    folderFound = false;
                }
            }

            // A new list is built from the old files plus this path and set back, e.g. a folder
            // holding [a, b] gets a fresh list [a, b, c], so a list reference taken earlier, such
            // as the one FolderAdapter puts in SharedData, is not changed.
            if (folderFound) {
                ArrayList<String> _files = new ArrayList<>();
                _files.addAll(folders.get(folderIndex).getFiles());
                _files.add(absolutePathOfImage);
                folders.get(folderIndex).setFiles(_files);
            } else {
                // The first image of an unseen bucket starts a folder with a one-element list,
                // appended at the end of folders.
                ArrayList<String> _files = new ArrayList<>();
                _files.add(absolutePathOfImage);
                PhotoFolder obj_model = new PhotoFolder();
                obj_model.setName(cursor.getString(bucketColumn));
                obj_model.setFiles(_files);

                folders.add(obj_model);
            }
        }
        cursor.close();

        for (int i = 0; i < folders.size(); i++) {
            Log.e("FOLDER", String.valueOf(folders.get(i).getName()));
            for (int j = 0; j < folders.get(i).getFiles().size(); j++) {
                Log.e("FILE", folders.get(i).getFiles().get(j));
            }
        }

        // A new adapter is set on each call, so the grid redraws from the list just rebuilt.
        folderAdapter = new FolderGridAdapter(getApplicationContext(), folders);
        folderGrid.setAdapter(folderAdapter);

        return folders;
    }

    /**
     * Handles only the camera request (100). RESULT_CANCELED deletes the unused file. Any other
     * result gets scanned.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 100) {
            if (resultCode == RESULT_CANCELED) {
                deleteImageFile();
            } else {
                notifyMediaScanner();
            }
        }
    }

    /**
     * The first BACK only sets exitPending and shows a toast; the next one finishes through the
     * default handling. Nothing in this activity resets exitPending, so that second press may come
     * at any later time.
     */
    public void onBackPressed() {
        if (exitPending) {
            super.onBackPressed();
            return;
        }
        exitPending = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
    }

    boolean exitPending = false;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // FEATURE_NO_TITLE must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The fullscreen flag hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_drawer);
        // The ads SDK is set up here, before loadNativeAd runs further down in onCreate.
        MobileAds.initialize(this, getResources().getString(R.string.ads_id));
        if ("android.intent.action.PICK" == getIntent().getAction()) {
            pickMode = true;
        }
        navImage = findViewById(R.id.nav_imageview);
        Fabric.with(this, new Crashlytics());
        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(this);


        OneSignal.Builder oneSignalBuilder = OneSignal.startInit(this);
        // Notifications are shown as system notifications even while the app is in front, and the
        // device unsubscribes when the user turns notifications off.
        oneSignalBuilder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        oneSignalBuilder.unsubscribeWhenNotificationsAreDisabled(true);
        oneSignalBuilder.init();


        dialogImage = findViewById(R.id.dialog);
        drawerLayout = findViewById(R.id.drawer_layout);
        folderGrid = findViewById(R.id.gv_folder);
        bottomNav = findViewById(R.id.navigation_Bottom);
        bottomNav.setSelectedItemId(R.id.navigation_music);

        // Inflated with no parent; closeButton, doneButton and adFrame live in this detached
        // layout rather than the activity layout, so they are looked up on it.
        progressDialogView = getLayoutInflater().inflate(R.layout.progress_dialog, null);

        closeButton = progressDialogView.findViewById(R.id.close);
        doneButton = progressDialogView.findViewById(R.id.done);
        adFrame = progressDialogView.findViewById(R.id.frame);

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(progressDialogView);
        alert.setCancelable(true);

        // Built once and handed to ShowDialogClickListener together with this activity.
        final AlertDialog dialog = alert.create();

        // loadNativeAd only starts an asynchronous request; loadFolders runs at once and needs
        // folderGrid, found above, since it sets the adapter on it.
        loadNativeAd();
        loadFolders();

        // A wiggle: rotation goes 0, 20, 0, -20, 0 degrees in 100 ms, and a repeat count of 20
        // gives 21 runs, about 2.1 s in all.
        ObjectAnimator animator = ObjectAnimator.ofFloat(dialogImage, "rotation", new float[]{0.0f, 20.0f, 0.0f, -20.0f, 0.0f});
        animator.setRepeatCount(20);
        animator.setDuration(100);
        animator.start();

        navImage.setOnClickListener(new DrawerOpenListener(this));
        dialogImage.setOnClickListener(new ShowDialogClickListener(this, dialog));
        bottomNav.setOnNavigationItemSelectedListener(new BottomNavListener(this));
        folderGrid.setOnItemClickListener(new FolderItemClickListener(this));

        drawerLayout = findViewById(R.id.drawer_layout);
        setTitle("");
        drawerToggle = new ActionBarDrawerToggle(this, this.drawerLayout, R.drawable.drawer_button, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerToggle.setDrawerIndicatorEnabled(true);

        // The toggle listens for drawer events, and syncState sets its indicator to the drawer's
        // current open or closed state.
        this.drawerLayout.setDrawerListener(this.drawerToggle);
        drawerToggle.syncState();

        cameraLayout = findViewById(R.id.open_camera);
        settingsLayout = findViewById(R.id.nav_settings);
        equalizerLayout = findViewById(R.id.equilizer_video);
        moreAppsLayout = findViewById(R.id.nav_moreapps);
        privacyLayout = findViewById(R.id.nav_privacy);
        cameraLayout.setOnClickListener(new CameraClickListener(this));
        settingsLayout.setOnClickListener(new ExitClickListener(this));
        equalizerLayout.setOnClickListener(new EqualizerClickListener(this));
        moreAppsLayout.setOnClickListener(new AdWallClickListener(this));
        privacyLayout.setOnClickListener(new WebsiteClickListener(this));
    }

    /**
     * Code 100 only. Folders reload once for each granted entry.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults.length <= 0 || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "The app was not allowed to read or write to your storage. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
                } else {
                    loadFolders();
                }
            }
        }
    }

    /**
     * In pick mode with a chosen image, copies the image into MediaStore and returns its URI with
     * read permission. On any failure it finishes without setting a result, which means
     * RESULT_CANCELED.
     */
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the export happens when this activity comes back to the front
        // after exportPath was set.
        if (pickMode && exportPath != null) {
            try {
                // insertImage copies the file at exportPath into MediaStore and returns the new
                // content URI as a string; a null return makes Uri.parse throw, which goes to the
                // catch.
                Uri imageUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), exportPath, null, null));
                Toast.makeText(this, "Exporting Image", Toast.LENGTH_SHORT).show();
                // The original PICK intent is reused as the result, so its extras go back to the
                // caller along with the new URI.
                Intent intent = getIntent();
                intent.setData(imageUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                setResult(RESULT_OK, intent);
                // Both statics are reset so a later resume does not export the same image again.
                exportPath = null;
                pickMode = false;
                // finishAfterTransition exists only from Lollipop on; older versions use plain
                // finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
            } catch (Exception e) {
                exportPath = null;
                finish();
            }
        }
    }
}
