/*
 * Screen that lists trending videos in a one-column grid with bottom navigation. onCreate binds
 * VideoGridAdapter to the videos list and reads a string resource to switch native ads on, which
 * sets the page size to 6 instead of 8. It then shows either a loading dialog or, with no
 * connection, an alert. In both cases it queues a JSON array request whose reply and failure go to
 * VideoListResponseListener and VideoListErrorListener. dismissLoadingDialog is the common way to
 * close the dialog and is also called on destroy, and back must be pressed twice to leave.
 */
package com.oblatix.photos.albulm.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.JsonArrayRequest;
import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.VideoMusicApp;
import com.oblatix.photos.albulm.activities.adapters.VideoGridAdapter;
import com.oblatix.photos.albulm.model.VideoItem;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

public class TrendingVideo_Activity extends AppCompatActivity {
    private ProgressDialog loadingDialog;
    VideoGridAdapter adapter;
    BottomNavigationView bottomNavigation;
    ImageView backButton;
    List<VideoItem> videos = new ArrayList();
    RecyclerView recyclerview;
    boolean backPressedOnce = false;
    Boolean nativeAdsEnabled = false;
    Integer pageSize = 8;

    Integer videosSinceAdSlot = 0;

    /**
     * It checks for null and then clears the field, so calling it twice, or on the offline path
     * where no dialog was created, does nothing.
     */
    final void dismissLoadingDialog() {
        ProgressDialog progressDialog = this.loadingDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
            this.loadingDialog = null;
        }
    }

    public boolean isNetworkAvailable(Context context) {
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
        if (allNetworkInfo != null) {
            // Returns true if any network, not only the active one, reports CONNECTED; a null
            // array counts as offline.
            for (int i = 0; i < allNetworkInfo.length; i++) {
                if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    public void onBackPressed() {
        // The first press only sets the flag and shows a toast, and the next press exits with a
        // fade.
        if (this.backPressedOnce) {
            overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
            finish();
            return;
        }
        this.backPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_trendingvideos);
        this.bottomNavigation = findViewById(R.id.navigation_Bottom);
        this.bottomNavigation.setSelectedItemId(R.id.navigation_videoad);
        this.recyclerview = findViewById(R.id.list);
        this.backButton = findViewById(R.id.back_btn);
        // Any resource value other than exactly "true" leaves native ads off and the page size at
        // 8.
        if (getResources().getString(R.string.FACEBOOK_ADS_ENABLED_NATIVE).equals("true")) {
            this.nativeAdsEnabled = true;
            this.pageSize = 6;
        }
        this.backButton.setOnClickListener(new BackButtonListener(this));
        this.adapter = new VideoGridAdapter(this, this.videos);
        this.recyclerview.setAdapter(this.adapter);
        this.recyclerview.setLayoutManager(new GridLayoutManager(this, 1));
        this.bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavListener(this));
        // The request below is queued whether or not a network was found, so offline its failure
        // goes to VideoListErrorListener.
        if (isNetworkAvailable(this)) {
            this.loadingDialog = new ProgressDialog(this);
            this.loadingDialog.setMessage("Loading...");
            this.loadingDialog.show();
        } else {
            try {
                AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.setTitle("Internet Connectivity Problem");
                dialog.setMessage("Internet Not Available, Turn On Your Internet Connection to watch Trending Videos");
                dialog.setIcon(android.R.drawable.ic_dialog_alert);
                dialog.setButton("OK", new DialogOkListener(this));
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        VideoMusicApp.getInstance().addToRequestQueue(new JsonArrayRequest("https://cdn.example/videofolder/love.json", new VideoListResponseListener(this), new VideoListErrorListener(this)));
    }

    public void onDestroy() {
        super.onDestroy();
        // Closes a dialog that is still showing, so it does not outlive the activity's window.
        dismissLoadingDialog();
    }
}
