/*
 * Full-screen activity that shows one in-house ad image. onCreate reads the screen size and starts
 * InterstitialAdLoadTask, whose onPreExecute takes the cached ad JSON from AdsHelper and shows a
 * loading dialog that cannot be cancelled. doInBackground picks a random ad whose app is not
 * installed and stores its id and link on the activity. onPostExecute then reports event "2" and
 * loads the image with Glide behind an animated placeholder, or finishes the activity when no ad
 * was picked. Taps on the image, the close button and the privacy button go to separate listener
 * classes, each of which is given this activity.
 */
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.VideoMusicApp;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class InterstitialAd extends Activity {
    /**
     * Set by the load task from the picked ad's "id" field, and 0 until then.
     */
    int adId;
    String adImageUrl = null;
    /**
     * Link of the picked ad, written from the load task's background thread.
     */
    String adUrl = null;
    ImageView adImageView;
    ImageView closeButton;
    ImageView privacyButton;
    /**
     * Pixel size of the default display, read in onCreate.
     */
    int screenHeight;
    int screenWidth;

    /**
     * Posts an event for the given ad id to AdUrls.addClickUrl, through the app's one Volley queue.
     */
    final void reportAd(int adId, String eventType) {
        VideoMusicApp.getInstance().addToRequestQueue(new InterstitialRequest(this, Request.Method.POST, AdUrls.addClickUrl, new AdResponseListener(this), new AdErrorListener(this), adId, eventType));
    }

    public boolean isPackageInstalled(String packageName) {
        try {
            // Only NameNotFoundException maps to false; any other exception from the lookup
            // reaches the caller.
            getApplicationContext().getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window.FEATURE_NO_TITLE must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_interstitial);
        this.closeButton = findViewById(R.id.close);
        this.adImageView = findViewById(R.id.image);
        this.privacyButton = findViewById(R.id.privacy);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenHeight = displayMetrics.heightPixels;
        this.screenWidth = displayMetrics.widthPixels;
        try {
            // execute runs onPreExecute on this thread straight away, so the dialog is already
            // showing before onCreate returns.
            new InterstitialAdLoadTask().execute(new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listeners are attached on the main thread before onCreate returns, so they are in
        // place before onPostExecute, which is posted to that thread, can run.
        this.closeButton.setOnClickListener(new InterstitialCloseListener(this));
        this.adImageView.setOnClickListener(new AdImageClickListener(this));
        this.privacyButton.setOnClickListener(new PrivacyPolicyListener(this));
    }

    class InterstitialAdLoadTask extends AsyncTask<String, String, Void> {
        String statusText = "";
        private ProgressDialog loadingDialog = new ProgressDialog(InterstitialAd.this);
        String jsonResponse = null;
        String imageUrl = null;

        InterstitialAdLoadTask() {
        }

        // Picks a random ad whose app is not installed on the device.
        public Void doInBackground(String... strArr) {
            // jsonResponse was captured in onPreExecute; null means no cached reply was available
            // when the task started.
            String str = this.jsonResponse;
            if (str != null) {
                try {
                    // A missing "data" array makes ads null, so the length call throws and the
                    // catch leaves no ad picked.
                    JSONArray ads = new JSONObject(str).optJSONArray("data");
                    // The three lists stay index-aligned because each kept ad adds one entry to
                    // every list, so a single random index selects a matching id, image and link.
                    ArrayList<Integer> adIds = new ArrayList<>();
                    ArrayList<String> imageUrls = new ArrayList<>();
                    ArrayList<String> adUrls = new ArrayList<>();
                    for (int i = 0; i < ads.length(); i++) {
                        JSONObject ad = ads.getJSONObject(i);
                        if (!InterstitialAd.this.isPackageInstalled(ad.optString("package_name").toString())) {
                            String adImage = ad.optString("ad_image").toString();
                            if (adImage != null && !adImage.isEmpty() && !adImage.equals("null")) {
                                // optInt gives 0 when "id" is absent or is not a number.
                                adIds.add(ad.optInt("id"));
                                imageUrls.add(adImage);
                                adUrls.add(ad.optString("url").toString());
                            }
                        }
                    }
                    if (imageUrls.size() > 0) {
                        // Example: with three eligible ads, nextInt(3) returns 0, 1 or 2, and the
                        // same index is read from all three lists.
                        int index = new Random().nextInt(imageUrls.size());
                        InterstitialAd.this.adId = adIds.get(index);
                        // The image URL stays on the task, and onPostExecute uses it as the sign
                        // that an ad was picked.
                        this.imageUrl = imageUrls.get(index);
                        InterstitialAd.this.adUrl = adUrls.get(index);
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
            // The dialog is dismissed first, so it closes whether or not an ad was found.
            this.loadingDialog.dismiss();
            // Sent only when an ad was picked, so never for the unset adId 0.
            if (this.imageUrl != null) {
                reportAd(adId, "2");
            }
            String str = this.imageUrl;
            if (str != null) {
                try {
                    // Three frames of 60 ms each cycle as the placeholder while Glide loads, and
                    // setOneShot(false) makes the cycle repeat.
                    AnimationDrawable animationDrawable = new AnimationDrawable();
                    animationDrawable.addFrame(InterstitialAd.this.getResources().getDrawable(R.drawable.annione), 60);
                    animationDrawable.addFrame(InterstitialAd.this.getResources().getDrawable(R.drawable.annitwo), 60);
                    animationDrawable.addFrame(InterstitialAd.this.getResources().getDrawable(R.drawable.annithree), 60);
                    animationDrawable.start();
                    animationDrawable.setOneShot(false);
                    // dontAnimate turns off Glide's transition from the animated placeholder, and
                    // annione is used again as the error image.
                    RequestBuilder request = Glide.with(InterstitialAd.this.getApplicationContext()).load(str).placeholder(animationDrawable).dontAnimate().error(R.drawable.annione);
                    request.listener(new ImageLoadListener(this));
                    request.into(InterstitialAd.this.adImageView);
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
                // If no ad was picked, because of a parse failure or because every listed app is
                // installed, the interstitial closes without showing anything.
                InterstitialAd.this.finish();
            }
        }

        /**
         * On the null-JSON path finish was already called in doInBackground, so this only has to
         * close the dialog.
         */
        public void onCancelled() {
            this.loadingDialog.dismiss();
        }

        public void onPreExecute() {
            super.onPreExecute();
            this.jsonResponse = AdsHelper.getResponseData();
            // This runs on the UI thread before doInBackground, so the JSON is read once and the
            // dialog shows before any work starts.
            this.loadingDialog.setMessage(InterstitialAd.this.getResources().getString(R.string.loadingads));
            // Back cannot close the dialog. Only onPostExecute or onCancelled dismisses it.
            this.loadingDialog.setCancelable(false);
            this.loadingDialog.show();
            // It is set after setCancelable(false), so this listener runs only if the dialog is
            // cancelled in code.
            this.loadingDialog.setOnCancelListener(new TaskCancelListener(this));
        }
    }
}
