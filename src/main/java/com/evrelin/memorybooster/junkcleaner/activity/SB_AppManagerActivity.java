/*
 * Shows installed apps on two swipeable pages, one for user apps and one for system apps, under a
 * tab strip. onCreate fills a TabPagerAdapter with the two fragments and their titles and binds it
 * to the ViewPager. It then links the TabLayout to the pager, replaces each tab's default label
 * with an inflated custom view, and attaches the tab-selection listener last.
 */
package com.evrelin.memorybooster.junkcleaner.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evrelin.memorybooster.junkcleaner.R;

import app.booster.SystemAppFragment;
import app.booster.UserAppFragment;
import app.gallery.listeners.AppManagerTabListener;

import java.util.ArrayList;
import java.util.List;

public class SB_AppManagerActivity extends AppCompatActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;


    /**
     * Inflates the tab layout with no parent and labels it by position. Index 0 gives "User App"
     * and every other index gives "System App", so any added page would also read "System App".
     */
    public View createTabView(int index) {
        View view = LayoutInflater.from(SB_AppManagerActivity.this).inflate(R.layout.custom_tab1_sb, null);
        TextView tabText = view.findViewById(R.id.img);

        if (index == 0) {
            tabText.setText("User App");
        } else {
            tabText.setText("System App");
        }
        return view;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_manager_sb);

        View backBtn = findViewById(R.id.back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);
        // Set up TabPagerAdapter
        TabPagerAdapter tabAdapter = new TabPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Fragments and titles are kept in parallel lists, so each fragment added here must be
        // matched by its title.
        UserAppFragment userAppFragment = new UserAppFragment();
        tabAdapter.fragments.add(userAppFragment);
        tabAdapter.titles.add("User App");
        SystemAppFragment systemAppFragment = new SystemAppFragment();
        tabAdapter.fragments.add(systemAppFragment);
        tabAdapter.titles.add("System App");
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page's fragment is resumed.
        // An offscreen limit of 1 keeps the other page created.
        viewPager.setAdapter(tabAdapter);
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);

        // setupWithViewPager rebuilds the tabs from the adapter titles, so the custom views must
        // be set after it or they would be discarded.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(createTabView(i));

        }


        View view = LayoutInflater.from(SB_AppManagerActivity.this).inflate(R.layout.custom_tab1_sb, null);
        TextView tabText = view.findViewById(R.id.img);

        tabText.setText("User App");

        // Replace the first tab's view with a freshly inflated one
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        // Clears the first tab's custom view and attaches the newly inflated "User App" view in
        // its place.
        tab.setCustomView(null);
        tab.setCustomView(view);

        tabLayout.setOnTabSelectedListener(new AppManagerTabListener(SB_AppManagerActivity.this));
        viewPager.setCurrentItem(0);

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * getCount uses the fragments list alone, while getPageTitle indexes titles by the same
     * position, so titles must be at least as long as fragments.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
