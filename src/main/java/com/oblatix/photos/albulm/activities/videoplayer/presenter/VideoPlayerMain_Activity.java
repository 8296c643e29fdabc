/*
 * Hosts the video library screen: a two-page pager of folder and list fragments, a side drawer,
 * bottom navigation and a search action. The VideoLoader created in onCreate delivers a
 * MediaLibraryState to onLoaded. onLoaded applies the current search state and passes the model to
 * whichever tab fragments and folder fragment are set. SearchQueryHandler is installed when the
 * options menu is built; it reruns the same filtering on each query change and shares the query,
 * searching and model fields with onLoaded. A separate camera flow creates a timestamped image
 * file and keeps its path in imagePath. onActivityResult then deletes that file or sends it to the
 * media scanner.
 */
package com.oblatix.photos.albulm.activities.videoplayer.presenter;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.activities.videoplayer.Videoplay_Activity;
import com.oblatix.photos.albulm.activities.videoplayer.listener.SearchQueryListener;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.karumi.dexter.Dexter;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class VideoPlayerMain_Activity extends AppCompatActivity implements com.oblatix.photos.albulm.activities.videoplayer.presenter.videoloading.VideoSource.LoadListener, VideoActionCallback,
        com.oblatix.photos.albulm.activities.videoplayer.listener.SearchQueryListener, View.OnClickListener, SearchView.OnQueryTextListener, SearchView.OnCloseListener, ObservableScrollViewCallbacks {

    /**
     * Request code for the capture started in launchCameraIntent; onActivityResult handles only
     * this code.
     */
    private static final int CAPTURE_IMAGE_REQUEST_CODE = 100;
    private Toolbar toolbar;
    BottomNavigationView bottomNav;
    DrawerLayout drawer;
    SharedPreferences settings;
    /**
     * Set only in onCreateOptionsMenu; both query text callbacks call it without a null check.
     */
    private SearchQueryListener.SearchQueryCallback searchListener;
    ViewPager viewPager;
    /**
     * These three receivers may each be null; every update of them skips a null one.
     */
    com.oblatix.photos.albulm.activities.tabs.first.ui.FirstTabFragment folderTabFragment;
    com.oblatix.photos.albulm.activities.tabs.second.ui.SecondTabFragment listTabFragment;
    com.oblatix.photos.albulm.activities.folderlist.fragment.folder.FolderFragment listModel;
    /**
     * Latest library passed to onLoaded; it is null until the first load, which the update methods
     * check.
     */
    com.oblatix.photos.albulm.activities.videoplayer.presenter.library.MediaLibraryState model;
    /**
     * Created in onCreate with the saved sort type, and also passed to the delete and rename
     * actions.
     */
    com.oblatix.photos.albulm.activities.videoplayer.presenter.videoloading.VideoLoader presenter;
    /**
     * query holds the latest search text and searching tells whether it was non-blank.
     * SearchQueryHandler sets both, and onLoaded reads them so that a reload keeps an active
     * filter.
     */
    String query;
    boolean searching;
    TextView titleText, folderTab, listTab;
    int scrollY;
    LinearLayout settingsLayout, equalizerLayout, moreAppsLayout, privacyLayout, cameraLayout;
    VideoPlayerMain_Activity instance;
    androidx.legacy.app.ActionBarDrawerToggle drawerToggle;
    ImageView folderTabIndicator, listTabIndicator, navIcon;
    SharedPreferences.Editor settingsEditor;
    /**
     * Absolute path of the file from the last createImageFile call; the result handling after
     * capture reads it to delete or scan that file.
     */
    String imagePath;
    private SearchView searchView;
    /**
     * Sort type for sorting Library
     */
    private int sortType;

    /**
     * Asks for the camera permission through Dexter; CameraPermissionListener, built with this
     * activity, decides what follows a grant or a denial.
     */
    final void requestCameraPermission() {
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(new CameraPermissionListener(this))
                .check();
    }

    /**
     * Creates an empty file in the shared Pictures directory and records its path in imagePath.
     * The name is IMG_, the yyyyMMdd_HHmmss timestamp and an underscore, then a random part added
     * by createTempFile and .jpg; a time of 14:05:09 puts _140509_ after the date digits. Any
     * IOException goes to the caller.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        imagePath = imageFile.getAbsolutePath();
        return imageFile;
    }

    /**
     * Removes the file of a cancelled capture. A failed delete returns false and is ignored, and
     * any exception, such as the NullPointerException that new File throws when imagePath is null,
     * is swallowed.
     */
    private void deleteImageFile() {
        try {
            File imageFile = new File(imagePath);
            imageFile.delete();
        } catch (Exception e) {
        }
    }

    /**
     * Broadcasts a media scanner request for the captured file so the media store indexes it; any
     * exception is only shown as a toast.
     */
    private void scanImageFile() {
        try {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File f = new File(imagePath);
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntent.setData(contentUri);
            this.sendBroadcast(mediaScanIntent);
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True only when the package manager reports FEATURE_CAMERA.
     */
    private boolean hasCamera() {
        if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA))
            return true; //device has camera(s)
        else
            return false;
    }

    /**
     * Does not check the camera permission itself; it only confirms that a camera exists before
     * launching the capture.
     */
    final void openCamera() {
        if (hasCamera() == true)
            launchCameraIntent();
        else
            Toast.makeText(this, "Device doesn't support camera", Toast.LENGTH_SHORT).show();
    }

    private void launchCameraIntent() {
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // When no app can handle the capture intent, the method returns without a message.
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                // If the file cannot be created, photoFile stays null, no capture is started and a
                // toast tells why.
                photoFile = createImageFile();
            } catch (IOException ex) {
                Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
            if (photoFile != null) {
                // getUriForFile builds a content URI under this authority and throws
                // IllegalArgumentException if the file is not in a path configured for it; that
                // call sits outside any try block.
                Uri photoURI = FileProvider.getUriForFile(this, "com.yalantis.ucrop.provider", photoFile);
                // EXTRA_OUTPUT makes the camera app write the full image into photoFile instead of
                // returning a thumbnail.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                try {
                    startActivityForResult(cameraIntent, CAPTURE_IMAGE_REQUEST_CODE);
                } catch (Exception e) {
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onScrollChanged(int scrollY, boolean b, boolean b1) {

    }

    /**
     * Takes the SearchView from the menu item and sends text changes and close events to this
     * activity; searchView must be set here before onCreateOptionsMenu reuses it for the added
     * Search item.
     */
    public void setupSearchView(MenuItem item) {

        searchView = (SearchView) item.getActionView();
        searchView.setIconifiedByDefault(true);
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(this);

    }

    /**
     * Folder tab fragment
     */
    public void setFolderTabFragment(com.oblatix.photos.albulm.activities.tabs.first.ui.FirstTabFragment fragment) {
        this.folderTabFragment = fragment;
    }

    /**
     * List tab fragment
     */
    public void setListTabFragment(com.oblatix.photos.albulm.activities.tabs.second.ui.SecondTabFragment fragment) {
        this.listTabFragment = fragment;
    }

    /**
     * Sets search query listener so that I can modify things when query changes
     */
    public void setSearchListener(SearchQueryListener.SearchQueryCallback b) {
        searchListener = b;
    }

    /**
     * Receives the loaded video library and applies the current search filter to it
     *
     * @param model video library
     */
    @Override
    public void onLoaded(com.oblatix.photos.albulm.activities.videoplayer.presenter.library.MediaLibraryState model) {

        // The model is stored so that later query changes in SearchQueryHandler filter this newest
        // library.
        this.model = model;
        if (searching) {

            // While a search is active, the new library is filtered with the stored query, so a
            // reload keeps the filter.
            model.setSearchMatches(com.oblatix.photos.albulm.activities.utils.SearchFilter.filter(query, model.getPaths()));
            model.setGroups(com.oblatix.photos.albulm.activities.utils.SearchFilter.filter(query, model.getChildGroups()));

        } else {

            // Shown paths and groups are cleared before being refilled from paths and child groups,
            // so no entries from an earlier filter remain.
            if(model.getShownPaths()!= null){
                model.getShownPaths().clear();
            }


            model.getShownPaths().addAll(model.getPaths());

            if(model.getGroups()!= null){
                model.getGroups().clear();
            }

            model.getGroups().putAll(model.getChildGroups());

        }

        // Shown paths are always rebuilt from groups last, the same order SearchQueryHandler uses.
        model.setShownPaths(com.oblatix.photos.albulm.activities.utils.VideoListHelper.toList(model.getGroups()));

        // Each update skips a fragment that is not attached or runs while no model is loaded.
        updateFolderTab();
        updateListTab();
        updateListPresenter();

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // Resets the tracked scroll offset whenever a touch ends or is cancelled.
        scrollY = 0;

    }

    /**
     * Handles a long-press menu choice for one video path by sharing, deleting or renaming it;
     * other item ids do nothing.
     */
    @Override
    public void onVideoMenuItemSelected(String path, int itemId) {

        if (itemId == R.id.long_press_menu_share) {

            com.oblatix.photos.albulm.activities.utils.actions.VideoActions.share(this, path);

        } else if (itemId == R.id.long_press_menu_delete) {

            // Unboxing to int requires a video id entry for path.
            int videoId = model.getVideoIds().get(path);
            com.oblatix.photos.albulm.activities.utils.actions.VideoActions.delete(this, path, videoId, presenter);

        } else if (itemId == R.id.long_press_menu_rename) {

            // The path must have a name entry, or lastIndexOf below throws on null.
            String name = model.getNames().get(path);
            String actualName = name;
            String extension = "";
            // Splits the name at its last dot and keeps the dot with the extension:
            // "clip.final.mp4" gives "clip.final" and ".mp4". With no dot, or only a leading one
            // as in ".hidden", the whole name stays actualName and the extension is empty.
            int dotIndex = name.lastIndexOf('.');
            if (dotIndex > 0) {
                actualName = name.substring(0, dotIndex);
                extension = name.substring(dotIndex, name.length());
            }
            int videoId = model.getVideoIds().get(path);
            com.oblatix.photos.albulm.activities.utils.actions.VideoActions.rename(this, actualName, path, extension, videoId, presenter);

        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so that its font handling applies to views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onDownMotionEvent() {

    }

    /**
     * Opens the player for the selected video.
     *
     * @param path
     */
    @Override
    public void onVideoSelected(String path) {

        final Intent i = new Intent(VideoPlayerMain_Activity.this, Videoplay_Activity.class);
        // The chosen path travels to Videoplay_Activity in the extra named selectedvideo.
        i.putExtra("selectedvideo", path);
        startActivity(i);
        // Called right after startActivity so that the fade animations replace the default
        // transition.
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);

    }

    /**
     * Updates folder tab
     */
    public void updateFolderTab() {

        if (folderTabFragment != null && model != null) {
            folderTabFragment.updateData(model);
        }

    }

    /**
     * Updates List Presenter
     */
    public void updateListPresenter() {
        if (listModel != null && model != null) {
            listModel.setPresenter(model);
        }
    }

    /**
     * Updates List Tab
     */
    public void updateListTab() {

        if (listTabFragment != null && model != null) {
            listTabFragment.updateData(model);
        }

    }

    public VideoPlayerMain_Activity getInstance() {

        return instance;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only capture results are handled. A cancelled capture deletes the empty file made by
        // createImageFile, and any other result code, success included, sends the file to the
        // media scanner.
        if (requestCode == CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_CANCELED) {
                deleteImageFile();
            } else {
                scanImageFile();
            }
        }
    }

    @Override
    public void onBackPressed() {

        // If the drawer is open, back will close the drawer
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
            return;
        }

        // Lastly, it will rely on the system behavior for back
        super.onBackPressed();
        // finish also runs after the default back handling, so this activity closes whenever the
        // drawer was not open.
        finish();
    }

    @Override
    public void onClick(View v) {


    }

    @Override
    public boolean onClose() {
        // Returning false lets the SearchView apply its default close behaviour.
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        instance = new VideoPlayerMain_Activity();
        // requestWindowFeature must come before setContentView, as it does here, or the platform
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_playermain);

        // set preferences value for video player activity

        settings = getApplicationContext().getSharedPreferences("SETTING_PREF", Context.MODE_PRIVATE);
        settingsEditor = settings.edit();
        settingsEditor.putString("playersetting", "VideoSetting");
        settingsEditor.apply();

        //create typeface
        Typeface typeface1 = Typeface.createFromAsset(getAssets(), "AvenirLTStd-Medium.otf");

        //getting textviews
        titleText = findViewById(R.id.title_videotv);
        folderTab = findViewById(R.id.tab_folderstv);
        listTab = findViewById(R.id.tab_listtv);

        //setting typeface to textviews
        titleText.setTypeface(typeface1);
        titleText.setTextColor(getResources().getColor(R.color.white));
        folderTab.setTypeface(typeface1);
        folderTab.setTextColor(getResources().getColor(R.color.white));
        listTab.setTypeface(typeface1);
        listTab.setTextColor(getResources().getColor(R.color.white));

        viewPager = findViewById(R.id.viewpager);
        folderTabIndicator = findViewById(R.id.seek_imageview);
        listTabIndicator = findViewById(R.id.seek_iv2);
        navIcon = findViewById(R.id.nav_imageview);

        toolbar = findViewById(R.id.toolbar);
        bottomNav = findViewById(R.id.navigation1);
        bottomNav.setSelectedItemId(R.id.navigation_video);
        // The folder tab starts dimmed and the list tab fully opaque, matching the switch to page
        // 1 below.
        folderTab.setAlpha((float) 0.7);
        listTab.setAlpha(1);

        bottomNav.setOnNavigationItemSelectedListener(new NavigationItemListener(this));

        navIcon.setOnClickListener(new DrawerOpenListener(this));

        folderTab.setOnClickListener(new FirstTabClickListener(this));

        listTab.setOnClickListener(new SecondTabClickListener(this));

        setSupportActionBar(toolbar);

        viewPager.setCurrentItem(0);

        // One title per adapter page; both are empty.
        CharSequence titles[] = {"", ""};

        // Registered before setCurrentItem(1) below, so the listener is told of that selection.
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));

        com.oblatix.photos.albulm.activities.videoplayer.adapter.TabPagerAdapter adapter = new com.oblatix.photos.albulm.activities.videoplayer.adapter.TabPagerAdapter(getSupportFragmentManager(), titles);

        viewPager.setAdapter(adapter);

        // Opens on page 1, the SecondTabFragment page.
        viewPager.setCurrentItem(1);

        drawer = findViewById(R.id.drawer_layout);

        setTitle("");

        drawerToggle = new androidx.legacy.app.ActionBarDrawerToggle(

                this,                  /* Host activity */
                drawer,         /* DrawerLayout object */
                R.drawable.drawer_button,  /* nav drawer icon */
                R.string.navigation_drawer_open,  /* "open drawer" description */
                R.string.navigation_drawer_close  /* "close drawer" description */

        );

        drawerToggle.setDrawerIndicatorEnabled(true);
        drawer.setDrawerListener(drawerToggle);
        // syncState sets the drawer indicator to match the drawer's current open or closed state.
        drawerToggle.syncState();

        cameraLayout = findViewById(R.id.open_camera);
        settingsLayout = findViewById(R.id.nav_settings);
        equalizerLayout = findViewById(R.id.equilizer_video);
        moreAppsLayout = findViewById(R.id.nav_moreapps);
        privacyLayout = findViewById(R.id.nav_privacy);

        cameraLayout.setOnClickListener(new DrawerCloseListener(this));
        settingsLayout.setOnClickListener(new ExitClickListener(this));
        // EqualizerClickListener opens the system audio effect panel with request code 100.
        equalizerLayout.setOnClickListener(new EqualizerClickListener(this));
        moreAppsLayout.setOnClickListener(new AdWallClickListener(this));
        privacyLayout.setOnClickListener(new WebsiteClickListener(this));

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The sort type comes from the default shared preferences, a different store from
        // SETTING_PREF above, and is 3 when nothing has been saved.
        sortType = prefs.getInt("sort_type", 3);
        presenter = new com.oblatix.photos.albulm.activities.videoplayer.presenter.videoloading.VideoLoader(this, sortType);
        // Registering this activity as load listener routes every loaded library into onLoaded.
        presenter.setLoadListener(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_main2, menu);
        // searchView must be taken from action_search1 here, because the Search item added next
        // reuses it as its action view.
        setupSearchView(menu.findItem(R.id.action_search1));
        // The added Search item always shows in the bar and collapses its action view when closed.
        menu.add("Search")
                .setIcon(getResources().getDrawable(R.drawable.search_top))
                .setActionView(searchView)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

        // Sets the search icon on whichever item is at index 0 of the menu.
        menu.getItem(0).setIcon(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.search_top));

        // searchListener is set only here, after the SearchView that calls it has been wired up.
        setSearchListener(new com.oblatix.photos.albulm.activities.videoplayer.presenter.SearchQueryHandler(this));

        return true;

    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // Each keystroke refilters the library through SearchQueryHandler, including clearing the
        // text, which turns searching off.
        searchListener.onQueryChanged(newText);

        return true;

    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        searchListener.onQueryChanged(query);

        // Returning true marks the submit as handled, so the SearchView starts no search intent of
        // its own.
        return true;

    }

}
