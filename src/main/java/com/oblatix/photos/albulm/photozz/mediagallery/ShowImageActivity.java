/*
 * Photo editor: shows the chosen image, lets the user place image and text stickers over it, and
 * saves the result as a JPEG. The image comes from SharedData, either the bitmap already there or
 * one decoded from SharedData.imageUri. Stickers come back through onActivityResult, request 888
 * with SharedData.resultBitmap and request 88 with the extras from Open_text. Saving runs
 * SaveImageTask, which captures the fl_Editor frame on the UI thread, trims transparent edges and
 * writes the file in the background, then opens Foldergrid_Activity and shows an interstitial or
 * in-house ad.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.Layout;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.activities.AdsHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.yalantis.ucrop.couplestickerview.DrawableSticker;
import com.yalantis.ucrop.couplestickerview.StickerViewC;
import com.yalantis.ucrop.couplestickerview.TextSticker;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class ShowImageActivity extends AppCompatActivity {
    ImageView drawButton, stickerButton, textButton, backButton, nextButton;
    FrameLayout editorLayout;
    ImageView photoView;

    StickerViewC stickerView;
    /**
     * Frame captured in onPreExecute, then replaced by its trimmed copy in doInBackground.
     */
    Bitmap editedBitmap;
    private Context context;
    private AdsHelper adManager;
    /**
     * Set to true only once the JPEG is written; onPostExecute reads it to choose between leaving
     * and an error toast.
     */
    boolean saved = false;
    private AdView adView;
    private InterstitialAd interstitialAd;
    private ProgressDialog progressDialog;
    /**
     * Decodes the full-resolution image into SharedData.bitmap with no downsampling. On failure,
     * such as no uri after the process was restarted, the previous bitmap stays.
     */
    private void loadImage(Uri imgUri) {
        try {
            ParcelFileDescriptor parcelFileDescriptor =
                    getContentResolver().openFileDescriptor(imgUri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            SharedData.bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            parcelFileDescriptor.close();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }


    /**
     * Registers the saved file in the media store by its path with the JPEG mime type; any error
     * is ignored.
     */
    private void addToMediaStore(File newFile) {
        try {
            ContentValues newImageDetails = new ContentValues();
            newImageDetails.put("_data", newFile.getAbsolutePath());
            newImageDetails.put("mime_type", "image/jpeg");
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, newImageDetails);
        } catch (Exception e) {
        }
    }

    /**
     * Loads an interstitial for the unit id in the interestial string resource; onPostExecute
     * shows it only if it has finished loading.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interestial));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new InterstitialAdListener(this));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_showimage);
        context = this;
        stickerButton = findViewById(R.id.sticker);
        drawButton = findViewById(R.id.draw);
        backButton = findViewById(R.id.back1);
        nextButton = findViewById(R.id.next);
        textButton = findViewById(R.id.entertext);
        stickerView = findViewById(R.id.stickerView);
        photoView = findViewById(R.id.ivphotoimage);

        // A banner and in-house ads are requested on every creation.
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adManager=new AdsHelper(getApplicationContext());
        adManager.loadInHouseAds();
        loadInterstitialAd();

        // When SharedData.saved is true, the bitmap already in SharedData is shown as is; the flag
        // is then cleared so the next creation decodes the uri again.
        if (!SharedData.saved) {
            loadImage(SharedData.imageUri);
        }
        photoView.setImageBitmap(SharedData.bitmap);
        SharedData.saved = false;
        editorLayout = findViewById(R.id.fl_Editor);
        // Each button's listener class receives this activity.
        stickerButton.setOnClickListener(new StickerButtonClickListener(this));
        drawButton.setOnClickListener(new SaveDrawingClickListener(this));
        this.textButton.setOnClickListener(new TextClickListener(this));
        this.nextButton.setOnClickListener(new SaveImageClickListener(this));
        this.backButton.setOnClickListener(new BackClickListener(this));
        editorLayout.setOnClickListener(new LockClickListener(this));
    }


    // Crops the bitmap to the bounds of its non-transparent pixels; null if all are transparent
    Bitmap trimTransparentBorders(Bitmap bitmap) {
        // The bounds start inverted, min at the size and max at -1, so any pixel with nonzero
        // alpha, read from the top byte of the ARGB int, pulls them in. With opaque pixels only at
        // (1,0) and (2,2) in a 4x3 bitmap, the bounds are x 1..2 and y 0..2, giving a 2 by 3 crop
        // at (1,0).
        int minX = bitmap.getWidth();
        int minY = bitmap.getHeight();
        int maxX = -1;
        int maxY = -1;

        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (((bitmap.getPixel(x, y) >> 24) & 255) > 0) {
                    if (x < minX) {
                        minX = x;
                    }
                    if (x > maxX) {
                        maxX = x;
                    }
                    if (y < minY) {
                        minY = y;
                    }
                    if (y > maxY) {
                        maxY = y;
                    }
                }
            }
        }
        // With no visible pixel, max stays below min.
        if (maxX < minX || maxY < minY) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 100) {
            Toast.makeText(this, "Yahoooooooooo!!!!!", Toast.LENGTH_SHORT).show();
        }
        if (resultCode == RESULT_OK) {
            // Request 888 brings an image sticker, read from SharedData.resultBitmap rather than
            // from the intent.
            if (888 == requestCode) {
                BitmapDrawable drawable = new BitmapDrawable(getResources(), SharedData.resultBitmap);
                stickerView.addStickerCustom(new DrawableSticker(drawable));
            }
        }
        if (RESULT_OK == resultCode) {
            // Request 88 comes from Open_text. The fallback color is opaque black. An empty font
            // extra keeps the default typeface.
            if (88 == requestCode) {
                TextSticker sticker = new TextSticker(this);
                sticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.transparent_background));
                // The text is the trimmed preview text from Open_text.
                sticker.setText(data.getStringExtra(SharedData.nameBackKey));
                sticker.setTextColor(data.getIntExtra(SharedData.textColorKey, Color.BLACK));
                if (!data.getStringExtra(SharedData.textFontKey).equalsIgnoreCase("")) {
                    sticker.setTypeface(Typeface.createFromAsset(getAssets(), data.getStringExtra(SharedData.textFontKey)));
                }
                sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                sticker.resizeText();
                stickerView.addSticker(sticker);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed closes the screen; the slide animation is set after finish so it
        // applies to this exit.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    /**
     * Saves the captured frame: onPreExecute copies the frame and shows a progress dialog,
     * doInBackground trims and writes it, and onPostExecute reports failure or leaves for the
     * folder grid.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... arg0) {

            FileOutputStream out = null;

            String root = Environment
                    .getExternalStorageDirectory().toString();
            // Files go under a folder named by the save_name string at the external storage root;
            // mkdirs is harmless when the folder exists.
            File myDir = new File(root + "/" + getResources().getString(R.string.save_name));
            myDir.mkdirs();
            // The name is "Image-" plus a number from 0 to 9999. A name already taken is drawn
            // again, so no earlier image is replaced.
            File file;
            do {
                file = new File(myDir, "Image-" + new Random().nextInt(10000) + ".jpg");
            } while (file.exists());
            // fname is final so the toast runnable can use it.
            final String fname = file.getName();

            // If trimming finds no visible pixel it returns null, compress then throws, and the
            // catch below deletes the file, leaving saved false.
            try {
                // Crops away fully transparent edges of the frame captured in onPreExecute.
                editedBitmap = trimTransparentBorders(editedBitmap);

                out = new FileOutputStream(file);
                editedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                // Toasts need a looper thread, so show it on the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(),
                                "Your Image:" + fname + " is stored in " + getResources().getString(R.string.save_name) + " Folder",
                                Toast.LENGTH_LONG).show();
                    }
                });
                out.flush();
                out.close();
                // The scan and the media store insert both register the new file;
                // ScanCompletedListener gets the scan result.
                MediaScannerConnection.scanFile(context, new String[]{
                        file.toString()}, null,
                        new ScanCompletedListener(this));
                saved = true;

                addToMediaStore(file);
                // The written file is published in SharedData.imageFile.
                SharedData.imageFile = file;
            } catch (Exception e) {
                e.printStackTrace();
                // A failed write leaves no open stream and no partial file behind.
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException ignored) {
                }
                file.delete();
            }

            // Errors from this broadcast are ignored and do not affect saved.
            try {
                sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_MOUNTED,
                        Uri.parse("file://"
                                + Environment.getExternalStorageDirectory()
                                + "Crown Editor")));
            } catch (Exception e) {

            }

            // The result is unused; success is signalled through saved.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Nothing is touched once the activity is finishing.
            if (isFinishing()) return;

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // After a failed save the user stays with the edits.
            if (!saved) {
                Toast.makeText(ShowImageActivity.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                return;
            }

            Intent mainIntent = new Intent(ShowImageActivity.this, Foldergrid_Activity.class);
            // CLEAR_TOP reuses a Foldergrid_Activity already in the stack and closes the screens
            // above it.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
            // Ad fallback order: the loaded interstitial, else an in-house interstitial if
            // AdsHelper has data, else a new in-house load; ad errors are only printed.
            try {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else if (AdsHelper.hasResponseData()) {
                    AdsHelper.openInterstitial(getApplicationContext());
                } else {
                    new AdsHelper(getApplicationContext()).loadInHouseAds();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The frame is captured here, on the UI thread, while SaveImageClickListener holds the
            // stickers locked.
            try {
                // A bitmap left from an earlier save is recycled first to free its memory.
                if (editedBitmap != null) {
                    editedBitmap.recycle();
                    editedBitmap = null;
                }

                editorLayout.setDrawingCacheEnabled(true);
                editorLayout.refreshDrawableState();
                editorLayout.buildDrawingCache();

                editedBitmap = Bitmap.createBitmap(editorLayout.getWidth(),
                        editorLayout.getHeight(), Bitmap.Config.RGB_565);
                // The drawing cache is copied because turning the cache off next releases it; this
                // copy replaces the blank bitmap made just before.
                editedBitmap = Bitmap.createBitmap(editorLayout
                        .getDrawingCache());
                editorLayout.setDrawingCacheEnabled(false);
            } catch (Exception e) {
                // If the capture fails, editedBitmap may stay null, and the save then fails in the
                // background with saved false.
                e.printStackTrace();
            }

            // The dialog stays up until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();

        }
    }
}
