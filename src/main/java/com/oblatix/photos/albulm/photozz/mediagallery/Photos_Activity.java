/*
 * Gallery screen that groups every image in the external media store into folders by bucket name
 * and shows them in a grid, with a navigation drawer, a bottom bar and a camera shortcut.
 * loadFolders fills the static folders list, which the static folderAdapter and other classes can
 * reach. The camera path runs openCamera, launchCameraIntent and createImageFile, which remembers
 * the target file in currentPhotoPath; onActivityResult then uses that path to delete the file on
 * cancel or to scan it into the gallery. The camera permission is checked through Dexter with
 * CameraPermissionListener.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;

import com.oblatix.photos.albulm.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.karumi.dexter.Dexter;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Photos_Activity extends AppCompatActivity {
    /**
     * Static so other classes can reach the adapter and the list; loadFolders rebuilds the list in
     * place.
     */
    public static FolderAdapter folderAdapter;
    public static ArrayList<PhotoFolder> folders = new ArrayList<>();
    FolderGridAdapter galleryAdapter;
    ArrayList<String> savedPaths;
    private GridView folderGrid;
    String currentPhotoPath;
    boolean folderFound;
    int selectedFolderIndex;

    BottomNavigationView bottomNavigation;
    ImageView navImage, dialogImage;
    DrawerLayout drawerLayout;
    LinearLayout privacyLayout, moreAppsLayout, openCameraLayout, settingsLayout, equalizerLayout;
    androidx.legacy.app.ActionBarDrawerToggle drawerToggle;

    /**
     * Asks for the camera permission; the outcome is handled by CameraPermissionListener.
     */
    final void requestCameraPermission() {
        Dexter.withActivity(this).withPermission("android.permission.CAMERA").withListener(new CameraPermissionListener(this)).check();
    }

    /**
     * Creates an empty file in the public Pictures folder named IMG_ plus the current time as
     * yyyyMMdd_HHmmss, an underscore, a random part added by createTempFile, and .jpg. The path is
     * kept in currentPhotoPath because the camera result arrives later in onActivityResult.
     */
    private File createImageFile() throws IOException {
        File image = File.createTempFile("IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + "_", ".jpg", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        this.currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Removes the pre-created file after a cancelled capture; any failure, including a null path,
     * is ignored.
     */
    private void deleteTempFile() {
        try {
            new File(this.currentPhotoPath).delete();
        } catch (Exception e) {
        }
    }

    /**
     * Broadcasts a media scanner request for the captured file so it shows up in the media store;
     * errors appear as a toast.
     */
    private void scanNewFile() {
        try {
            Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            mediaScanIntent.setData(Uri.fromFile(new File(this.currentPhotoPath)));
            sendBroadcast(mediaScanIntent);
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private boolean hasCamera() {
        if (getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.camera")) {
            return true;
        }
        return false;
    }

    final void openCamera() {
        if (hasCamera()) {
            launchCameraIntent();
        } else {
            Toast.makeText(this, "Device doesn't support camera", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing if no app handles image capture. Otherwise the camera app is told to write into
     * the new file through a FileProvider uri under the extra name output, and the result comes
     * back with request code 100.
     */
    private void launchCameraIntent() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (intent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            if (photoFile != null) {
                intent.putExtra("output", FileProvider.getUriForFile(this, "com.yalantis.ucrop.provider", photoFile));
                try {
                    startActivityForResult(intent, 100);
                } catch (Exception e2) {
                    Toast.makeText(this, e2.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Reads the file path and bucket name of every image, newest first, and groups them into
     * PhotoFolder entries by a linear search on the name. Because rows arrive by date taken
     * descending, folders appear in order of their newest image and each file list stays newest
     * first. For rows A/1, B/2, A/3 the first row creates A, the second finds no match and creates
     * B, and the third matches A at index 0, giving A with 1 and 3 and B with 2.
     */
    public ArrayList<PhotoFolder> loadFolders() {
        folders.clear();
        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{"_data", "bucket_display_name"};
        Cursor cursor = getApplicationContext().getContentResolver().query(contentUri, projection, null, null, "datetaken DESC");
        int columnIndexData = cursor.getColumnIndexOrThrow("_data");
        int bucketColumn = cursor.getColumnIndexOrThrow("bucket_display_name");
        int x = 0;
        while (cursor.moveToNext()) {
            String value = cursor.getString(columnIndexData);
            int y = 0;
            while (true) {
                if (y >= folders.size()) {
                    break;
                } else if (TextUtils.equals(folders.get(y).getName(), cursor.getString(bucketColumn))) {
                    // The bucket name matched, so this row joins folder y; TextUtils.equals also
                    // treats two null names as equal.
                    this.folderFound = true;
                    x = y;
                    break;
                } else {
                    this.folderFound = false;
                    y++;
                }
            }
            if (this.folderFound) {
                // The folder's list is replaced by a copy with the new path appended.
                ArrayList<String> tempImages = new ArrayList<>();
                tempImages.addAll(folders.get(x).getFiles());
                tempImages.add(value);
                folders.get(x).setFiles(tempImages);
            } else {
                ArrayList<String> tempImages2 = new ArrayList<>();
                tempImages2.add(value);
                PhotoFolder photoFolder = new PhotoFolder();
                photoFolder.setName(cursor.getString(bucketColumn));
                photoFolder.setFiles(tempImages2);
                folders.add(photoFolder);
            }
        }
        cursor.close();
        // Logs every folder name and each of its file paths.
        for (int x2 = 0; x2 < folders.size(); x2++) {
            Log.e("FOLDER", String.valueOf(folders.get(x2).getName()));
            for (int y2 = 0; y2 < folders.get(x2).getFiles().size(); y2++) {
                Log.e("FILE", folders.get(x2).getFiles().get(y2));
            }
        }
        this.galleryAdapter = new FolderGridAdapter(this, folders);
        return folders;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 is the capture started in launchCameraIntent.
        if (requestCode == 100) {
            // RESULT_CANCELED deletes the pre-created file. Any other result sends a
            // scan so the photo appears in the gallery.
            if (resultCode == RESULT_CANCELED) {
                deleteTempFile();
            } else {
                scanNewFile();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens Foldergrid_Activity with a slide animation and closes this screen,
        // instead of returning to the previous one.
        startActivity(new Intent(getApplicationContext(), Foldergrid_Activity.class));
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.photos_activity);
        this.folderGrid = findViewById(R.id.gv_folder);
        // The folder index saved in SharedData is handed to the adapter, which is built after
        // loadFolders so it gets the filled list.
        this.selectedFolderIndex = SharedData.selectedIndex;
        loadFolders();
        folderAdapter = new FolderAdapter(this, folders, this.selectedFolderIndex);
        this.folderGrid.setAdapter(folderAdapter);
        this.savedPaths = SharedData.folderFilePaths;
        this.bottomNavigation = findViewById(R.id.navigation_Bottom);
        this.bottomNavigation.setSelectedItemId(R.id.navigation_music);
        this.navImage = findViewById(R.id.nav_imageview);
        this.drawerLayout = findViewById(R.id.drawer_layout);
        this.dialogImage = findViewById(R.id.dialog);
        this.dialogImage.setVisibility(View.GONE);
        this.navImage.setOnClickListener(new OpenDrawerListener(this));
        this.bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavListener(this));
        this.folderGrid.setOnItemClickListener(new FolderItemClickListener(this));
        this.drawerLayout = findViewById(R.id.drawer_layout);
        setTitle("");
        // The toggle ties the drawer's opening and closing to the drawer_button icon; syncState
        // sets the icon to match the drawer's current state.
        this.drawerToggle = new androidx.legacy.app.ActionBarDrawerToggle(this, this.drawerLayout, R.drawable.drawer_button, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        this.drawerToggle.setDrawerIndicatorEnabled(true);
        this.drawerLayout.setDrawerListener(this.drawerToggle);
        this.drawerToggle.syncState();
        this.openCameraLayout = findViewById(R.id.open_camera);
        this.settingsLayout = findViewById(R.id.nav_settings);
        this.equalizerLayout = findViewById(R.id.equilizer_video);
        this.moreAppsLayout = findViewById(R.id.nav_moreapps);
        this.privacyLayout = findViewById(R.id.nav_privacy);
        // Each drawer item gets its own listener class, which receives this activity.
        this.openCameraLayout.setOnClickListener(new DrawerResetListener(this));
        this.settingsLayout.setOnClickListener(new ExitClickListener(this));
        this.equalizerLayout.setOnClickListener(new EqualizerClickListener(this));
        this.moreAppsLayout.setOnClickListener(new AdWallClickListener(this));
        this.privacyLayout.setOnClickListener(new WebsiteClickListener(this));
    }
}
