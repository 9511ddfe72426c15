/*
 * Main screen activity. On a first launch it writes default ad settings. It then initializes
 * Mobile Ads and loads a banner sized to the screen width. It sets the toolbar and links a two-tab
 * TabLayout to a ViewPager in both directions, so swipes and tab taps stay in step. The back key
 * opens the Exit activity.
 */
package com.dalvavio.blackfriday;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.tabs.TabLayout;

public class Dash extends AppCompatActivity {


    ImageView img;

    PrefManager prefManager;
    AdView adView;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dash);
        prefManager = new PrefManager(this);
        // launchHomeScreen sets the flag to false, so this branch runs on a launch that still
        // reads it as true.
        if (prefManager.isFirstTimeLaunch()) {
            launchHomeScreen();
        }
        // The listener is empty, so the banner load below does not wait for initialization to
        // finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.admobbanneradid));
        // The view is placed in its container before loadBanner sets its size and starts the load.
        adContainerView.addView(adView);
        loadBanner();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.app_name);

        img = findViewById(R.id.img);
        img.setImageResource(R.drawable.shopping);


        final TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("Deals").setIcon(R.drawable.ic_deals));
        tabLayout.addTab(tabLayout.newTab().setText("Stores").setIcon(R.drawable.ic_store));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = findViewById(R.id.pager);
        // The page count comes from the tab count, 2, so each tab has exactly one page.
        final MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Swipes select the matching tab; the listener below turns tab taps into page changes.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is never called, and false is returned for every key, back included.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            Intent intent = new Intent(getApplicationContext(), Exit.class);
            startActivity(intent);
        }
        return false;
    }

    private void launchHomeScreen() {
        prefManager.setFirstTimeLaunch(false);
        // Writes string values, "true" and "zero", to the "adsetting" file; commit writes them
        // before returning.
        final SharedPreferences prefs = getSharedPreferences("adsetting", MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("ManualLoggedIn", "true");
        edit.putString("adon", "zero");
        edit.commit();

    }
    /**
     * Converts the screen width to dp for the adaptive banner; for example, 1080 px at density 3.0
     * gives 360 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // The size is set before loadAd, because an AdView must have its size before it loads.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

}
