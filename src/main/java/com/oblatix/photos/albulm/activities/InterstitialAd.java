package com.oblatix.photos.albulm.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.VideoMusicApp;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Full-screen in-house ad screen that shows one ad, chosen at random from the cached ad response,
 * with close, image and privacy buttons.
 */
public class InterstitialAd extends Activity {
    int adId;
    String adImageUrl = null;
    String adUrl = null;
    ImageView adImageView;
    ImageView closeButton;
    ImageView privacyButton;
    int screenHeight;
    int screenWidth;

    /**
     * Posts an event for the given ad id to AdUrls.addClickUrl, through the app's one Volley queue.
     */
    final void reportAd(int value, String str) {
        VideoMusicApp.getInstance().addToRequestQueue(new InterstitialRequest(this, 1, AdUrls.addClickUrl, new AdResponseListener(this), new AdErrorListener(this), value, str));
    }

    /**
     * Any package the package manager can resolve counts as installed. NameNotFoundException is
     * the only "not installed" signal.
     */
    public boolean isPackageInstalled(String str) {
        try {
            getApplicationContext().getPackageManager().getPackageInfo(str, 1);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window.FEATURE_NO_TITLE must be requested before setContentView. The 1024 flag is
        // FLAG_FULLSCREEN.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_interstitial);
        this.closeButton = findViewById(R.id.close);
        this.adImageView = findViewById(R.id.image);
        this.privacyButton = findViewById(R.id.privacy);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenHeight = displayMetrics.heightPixels;
        this.screenWidth = displayMetrics.widthPixels;
        try {
            // The task reads the cached response and shows its dialog at once. The click listeners
            // below are attached after it starts.
            new InterstitialAdLoadTask().execute(new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.closeButton.setOnClickListener(new InterstitialCloseListener(this));
        this.adImageView.setOnClickListener(new AdImageClickListener(this));
        this.privacyButton.setOnClickListener(new PrivacyPolicyListener(this));
    }

    /**
     * onPreExecute reads the cached JSON on the UI thread, doInBackground picks an ad, and
     * onPostExecute either loads the image or closes the screen.
     */
    class InterstitialAdLoadTask extends AsyncTask<String, String, Void> {
        String statusText = "";
        private ProgressDialog loadingDialog = new ProgressDialog(InterstitialAd.this);
        String jsonResponse = null;
        String imageUrl = null;

        InterstitialAdLoadTask() {
        }

        // Picks a random ad whose app is not installed on the device.
        public Void doInBackground(String... strArr) {
            // jsonResponse is null when no config response has arrived, or when the last request
            // failed.
            String str = this.jsonResponse;
            if (str != null) {
                try {
                    JSONArray optJSONArray = new JSONObject(str).optJSONArray("data");
                    // Three parallel lists share one index per candidate, so a single random index
                    // selects a matching id, image and link.
                    ArrayList arrayList = new ArrayList();
                    ArrayList arrayList2 = new ArrayList();
                    ArrayList arrayList3 = new ArrayList();
                    for (int i = 0; i < optJSONArray.length(); i++) {
                        JSONObject jSONObject = optJSONArray.getJSONObject(i);
                        if (!InterstitialAd.this.isPackageInstalled(jSONObject.optString("package_name").toString())) {
                            String obj = jSONObject.optString("ad_image").toString();
                            // optString gives "" for a missing key and "null" for a JSON null.
                            // Both are skipped.
                            if (obj != null && !obj.isEmpty() && !obj.equals("null")) {
                                arrayList.add(Integer.valueOf(jSONObject.optInt("id")));
                                arrayList2.add(obj);
                                arrayList3.add(jSONObject.optString("url").toString());
                            }
                        }
                    }
                    if (arrayList2.size() > 0) {
                        // With 3 candidates, nextInt(3) yields 0, 1 or 2. With none, imageUrl
                        // stays null and onPostExecute closes the screen.
                        int nextInt = new Random().nextInt(arrayList2.size());
                        InterstitialAd.this.adId = ((Integer) arrayList.get(nextInt)).intValue();
                        this.imageUrl = ((String) arrayList2.get(nextInt)).toString();
                        InterstitialAd.this.adUrl = ((String) arrayList3.get(nextInt)).toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so no report is
                // sent on this path; onCancelled dismisses the dialog.
                cancel(true);
                InterstitialAd.this.finish();
            }
            return null;
        }

        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            this.loadingDialog.dismiss();
            InterstitialAd interstitialAd = InterstitialAd.this;
            // Sent only when an ad was picked, so never for the unset adId 0.
            if (this.imageUrl != null) {
                interstitialAd.reportAd(interstitialAd.adId, "2");
            }
            String str = this.imageUrl;
            if (str != null) {
                try {
                    // Placeholder animation of three frames at 60 ms each, a 180 ms cycle, that
                    // loops while the image loads.
                    AnimationDrawable animationDrawable = new AnimationDrawable();
                    animationDrawable.addFrame(InterstitialAd.this.getResources().getDrawable(R.drawable.annione), 60);
                    animationDrawable.addFrame(InterstitialAd.this.getResources().getDrawable(R.drawable.annitwo), 60);
                    animationDrawable.addFrame(InterstitialAd.this.getResources().getDrawable(R.drawable.annithree), 60);
                    animationDrawable.start();
                    animationDrawable.setOneShot(false);
                    RequestBuilder load = Glide.with(InterstitialAd.this.getApplicationContext()).load(str).placeholder(animationDrawable).dontAnimate().error(R.drawable.annione);
                    // The listener must be attached before into(), because into() starts the
                    // request.
                    load.listener(new ImageLoadListener(this));
                    load.into(InterstitialAd.this.adImageView);
                } catch (Resources.NotFoundException e) {
                    Log.d("exception", "" + e);
                    e.printStackTrace();
                } catch (IndexOutOfBoundsException e) {
                    Log.d("exception", "" + e);
                } catch (NullPointerException e) {
                    Log.d("exception", "" + e);
                    e.printStackTrace();
                } catch (Exception e) {
                    Log.d("exception", "" + e);
                    e.printStackTrace();
                }
            } else {
                // No usable ad means the screen closes without showing anything.
                InterstitialAd.this.finish();
            }
        }

        public void onCancelled() {
            this.loadingDialog.dismiss();
        }

        public void onPreExecute() {
            super.onPreExecute();
            // Must be read here, before doInBackground runs. ConfigResponseListener fills this
            // value and ConfigErrorListener resets it to null.
            this.jsonResponse = AdsHelper.getResponseData();
            this.loadingDialog.setMessage(InterstitialAd.this.getResources().getString(R.string.loadingads));
            // Back cannot close the dialog. Only onPostExecute or onCancelled dismisses it.
            this.loadingDialog.setCancelable(false);
            this.loadingDialog.show();
            this.loadingDialog.setOnCancelListener(new TaskCancelListener(this));
        }
    }
}
