/*
 * Sticker picker screen with two tabs, Offline and Online, over a ViewPager whose pages come from
 * StickerPagerAdapter. Swiping the pager moves the tab indicator through
 * TabLayoutOnPageChangeListener, and tab taps go to TabSyncListener, which gets the pager. The
 * activity puts itself in the static instance field at the end of onCreate.
 */
package com.oblatix.photos.albulm.photozz.mediagallery;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.oblatix.photos.albulm.R;
import com.google.android.material.tabs.TabLayout;

public class StickerActivity extends AppCompatActivity {
    public static StickerActivity instance;
    ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_selection_sticker);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        this.backButton = findViewById(R.id.backBtn);
        this.backButton.setOnClickListener(new StickerBackListener(this));
        TabLayout.Tab tabthree = tabLayout.newTab();
        tabthree.setText("Offline");
        tabLayout.addTab(tabthree);
        TabLayout.Tab tabfour = tabLayout.newTab();
        tabfour.setText("Online");
        tabLayout.addTab(tabfour);
        // The indicator and the selected tab text are white; unselected tab text is #727272 gray.
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#ffffff"));
        tabLayout.setTabTextColors(Color.parseColor("#727272"), Color.parseColor("#ffffff"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        ViewPager viewPager = findViewById(R.id.pager);
        // The page count is the tab count, two here, matching the two pages the adapter can build.
        viewPager.setAdapter(new StickerPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount()));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabSyncListener(this, viewPager));
        instance = this;
    }
}
