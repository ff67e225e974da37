/*
 * Lists one media category's files in two tabs, received and sent, for WhatsApp or WhatsApp
 * Business. onCreate reads the category, both paths and the app type from the intent. It gives the
 * category and paths to MediaPagerAdapter on a ViewPager2, then links the pager to the TabLayout
 * with TabLayoutMediator before setting each tab's custom view. A banner ad is shown on every
 * resume.
 */
package com.evrelin.memorybooster.junkcleaner.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.evrelin.memorybooster.junkcleaner.R;

import app.cleaner.MediaPagerAdapter;
import ads.AdManager;
import app.gallery.listeners.CleanerTabCallback;
import app.gallery.listeners.CleanerTabListener;

public class SB_CleanerListActivity extends AppCompatActivity implements View.OnClickListener {
    public String receivePath;
    public String sentPath;
    public String category;
    public TextView headerText;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public String appType;
    /**
     * Indexed by tab position. With two entries, createTabView is only valid for positions 0 and
     * 1.
     */
    public final int[] tabUnselectedBackgrounds = new int[]{
            R.drawable.tab_unshape,
            R.drawable.tab_unshape
    };

    public final int[] tabSelectedBackgrounds = new int[]{
            R.drawable.tab_shape,
            R.drawable.tab_shape
    };

    /**
     * Position 0 is labelled "Received File" and any other position "Sent File". Every tab view
     * starts with the unselected background.
     */
    public View createTabView(int position) {
        View tabView = LayoutInflater.from(this).inflate(R.layout.custom_tab_clean_sb, null);
        TextView tabText = tabView.findViewById(R.id.txtTb);
        tabText.setBackgroundResource(tabUnselectedBackgrounds[position]);
        if (position == 0) {
            tabText.setText("Received File");
        } else {
            tabText.setText("Sent File");
        }
        return tabView;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backIV) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cleaner_list);
        this.category = getIntent().getStringExtra("category");
        this.receivePath = getIntent().getStringExtra("receivePath");
        this.sentPath = getIntent().getStringExtra("sentPath");
        Log.e("sent path", sentPath);
        // As in the cleaner screen, any value other than "whatsapp" gets the Business header. The
        // extra must be present because equals is called on it.
        this.appType = getIntent().getStringExtra("type");
        ImageView backIV = findViewById(R.id.backIV);
        backIV.setOnClickListener(this);
        this.headerText = findViewById(R.id.headerTxt);
        this.tabLayout = findViewById(R.id.tabs);
        this.viewPager = findViewById(R.id.viewPager);
        MediaPagerAdapter mediaPagerAdapter = new MediaPagerAdapter(this, category, receivePath, sentPath);
        this.viewPager.setAdapter(mediaPagerAdapter);
        // attach creates the tabs from the adapter's pages. It must run before the loop below,
        // which would otherwise find no tabs to decorate.
        new TabLayoutMediator(this.tabLayout, this.viewPager, new CleanerTabCallback(this)).attach();
        this.tabLayout.addOnTabSelectedListener(new CleanerTabListener(this));
        if (appType.equals("whatsapp")) {
            headerText.setText("WhatsApp Cleaner");
        } else {
            headerText.setText("WA Business Cleaner");
        }
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(createTabView(i));
        }
        // Tab 0 then gets a fresh view whose text and background are not set here. It shows the
        // layout's own defaults instead of the view from createTabView(0).
        View tabView = LayoutInflater.from(this).inflate(R.layout.custom_tab_clean_sb, null);
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        tab.setCustomView(null);
        tab.setCustomView(tabView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the banner is requested again each time the screen returns to
        // the foreground.
        AdManager.getInstance(this).showBanner(findViewById(R.id.banner_container), this, getWindowManager().getDefaultDisplay());
    }
}
