/*
 * Settings host screen that shows either a style selector fragment or the settings fragment,
 * chosen by the launching intent's action. onCreate loads the title font from an asset file and
 * opens SETTING_PREF, so that onBackPressed can read "playersetting" and return to one of two
 * player screens. The toolbar home item only finishes the activity.
 */
package com.oblatix.photos.albulm.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.oblatix.photos.albulm.R;
import com.oblatix.photos.albulm.activities.videoplayer.Videoplay_Activity;
import com.oblatix.photos.albulm.activities.videoplayer.presenter.VideoPlayerMain_Activity;
import com.oblatix.photos.albulm.fragment.FragmentSettings;
import com.oblatix.photos.albulm.styleselector.StyleSelectorFragment;

public class VideoSettings_Activity extends MainTheme_Activity {
    private String action;
    TextView titleTextView;
    ImageView backButton;
    SharedPreferences preferences;

    public void onBackPressed() {
        Intent intent;
        // Without "playersetting" in SETTING_PREF (a fresh install) back opens the video library.
        // Any value other than VideoSetting or MusicSetting leaves back doing nothing.
        if (this.preferences.getString("playersetting", "VideoSetting").equals("VideoSetting")) {
            intent = new Intent(this, VideoPlayerMain_Activity.class);
        } else if (!this.preferences.getString("playersetting", "VideoSetting").equals("MusicSetting")) {
            return;
        } else {
            intent = new Intent(this, Videoplay_Activity.class);
        }
        // FLAG_ACTIVITY_NO_HISTORY: the player screen is not kept on the back stack once left.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
        // overridePendingTransition(0, 0) turns off the transition animation, and finish then
        // removes this screen.
        overridePendingTransition(0, 0);
        finish();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_setting);
        this.titleTextView = findViewById(R.id.txtv);
        // Typeface.createFromAsset throws if the font file is not in the assets.
        this.titleTextView.setTypeface(Typeface.createFromAsset(getAssets(), "AvenirLTStd-Medium.otf"));
        this.titleTextView.setTextColor(getResources().getColor(R.color.white));
        this.backButton = findViewById(R.id.back_btn);
        // Set here, before any back press can arrive, because onBackPressed reads it.
        this.preferences = getApplicationContext().getSharedPreferences("SETTING_PREF", MODE_PRIVATE);
        this.backButton.setOnClickListener(new VideoSettingsBackListener(this));
        // The intent must carry an action, since a null one makes the equals call below throw.
        this.action = getIntent().getAction();
        if (this.action.equals("settings_style_selector")) {
            this.titleTextView.setText("Themes");
            // In this branch the "style_selector_what" extra is required, because getExtras is
            // used without a null check.
            StyleSelectorFragment styleSelector = StyleSelectorFragment.newInstance(getIntent().getExtras().getString("style_selector_what"));
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // This branch uses the support fragment manager and returns, so the settings fragment
            // is not added.
            transaction.add(R.id.fragment_containerr, styleSelector);
            transaction.commit();
            return;
        }
        // Any other action shows FragmentSettings through the platform fragment manager, replacing
        // whatever the container holds.
        getFragmentManager().beginTransaction().replace(R.id.fragment_containerr, new FragmentSettings()).commit();
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the home item is handled here; every other item goes to the superclass.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }
}
