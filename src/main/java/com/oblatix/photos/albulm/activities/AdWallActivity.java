/*
 * Shows a three-column grid screen for in-house ads. onCreate sets up the RecyclerView and then,
 * only when a network is connected, queues a Volley GET whose response and error go to listener
 * objects that receive this activity; offline it shows a toast instead. It also offers a check for
 * whether a given package is installed on the device.
 */
package com.oblatix.photos.albulm.activities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblatix.photos.albulm.R;

import java.util.ArrayList;

public class AdWallActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    ArrayList<InHouseAd> items = new ArrayList<>();
    AdItemAdapter adapter;

    /**
     * getActiveNetworkInfo returns null when there is no default network, so the null test must
     * come first; false means no network or one that is not yet connected.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_wall);

        recyclerView = findViewById(R.id.recyclergrid);
        // The grid has three columns, laid out with the application context.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        // Runs last, after the RecyclerView exists.
        loadAdsIfConnected();
    }

    /**
     * Adds a GET for AdUrls.inHouseAdsUrl to the app-wide request queue, and listeners holding
     * this activity handle the reply.
     */
    public void fetchAds(String url) {
        com.oblatix.photos.albulm.VideoMusicApp.getInstance()
                .addToRequestQueue(new com.android.volley.toolbox.StringRequest(com.android.volley.Request.Method.GET, AdUrls.inHouseAdsUrl, new AdWallResponseListener(this), new AdWallErrorListener(this)));
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that is
     * mapped to false.
     */
    public boolean isPackageInstalled(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            Log.d("zxc", "" + getPackageName());
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void loadAdsIfConnected() {
        if (isNetworkAvailable(getApplicationContext())) {
            fetchAds(AdUrls.inHouseAdsUrl);
        } else {
            Toast.makeText(getApplicationContext(), "Please check the internet connectivity", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }
}
