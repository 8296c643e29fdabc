package com.oblatix.photos.albulm.photozz.mediagallery;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.oblatix.photos.albulm.R;
import com.google.android.material.tabs.TabLayout;

public class StickerActivity extends AppCompatActivity {
    /**
     * Set at the end of onCreate. It refers to the most recently created instance.
     */
    public static StickerActivity instance;
    ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_selection_sticker);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        this.backButton = (ImageView) findViewById(R.id.backBtn);
        this.backButton.setOnClickListener(new StickerBackListener(this));
        // Tab order must match StickerPagerAdapter positions: 0 Offline is StickerFragment, 1
        // Online is OnlineStickerFragment.
        TabLayout.f_2 tabthree = tabLayout.b();
        tabthree.b("Offline");
        tabLayout.a(tabthree);
        TabLayout.f_2 tabfour = tabLayout.b();
        tabfour.b("Online");
        tabLayout.a(tabfour);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#ffffff"));
        tabLayout.setTabTextColors(Color.parseColor("#727272"), Color.parseColor("#ffffff"));
        // 0 is TabLayout.GRAVITY_FILL.
        tabLayout.setTabGravity(0);
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The page count is read from the tab count, so both tabs must be added before this line.
        viewPager.setAdapter(new StickerPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount()));
        viewPager.a(new TabLayout.g_2(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabSyncListener(this, viewPager));
        instance = this;
    }
}
