/*
 * Fills a ViewPager2 with one plain, centred TextView page per title and links a TabLayout to it,
 * so tabs and pages share the order and count of TITLES. The activity given to the constructor is
 * used only to create the page views.
 */
package com.pritania.core.main;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * MainActivity's four tabs over the pager; page 2 is the active tab, page 3 "my".
 */
public class MainTabHelper {
    private static final String[] TITLES = {"首页", "排行", "活跃", "我的"};
    private final Activity activity;

    public MainTabHelper(Activity activity) {
        this.activity = activity;
    }

    public void init(TabLayout tabLayout, ViewPager2 viewPager) {
        viewPager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView page = new TextView(activity);
                // MATCH_PARENT on both sides is required, because ViewPager2 rejects pages that do
                // not fill it.
                page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                page.setGravity(Gravity.CENTER);
                return new RecyclerView.ViewHolder(page) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(TITLES[position]);
            }

            @Override
            public int getItemCount() {
                return TITLES.length;
            }
        });
        // Attached after setAdapter, because the mediator needs the pager's adapter to exist. Each
        // tab's text comes from the same TITLES index as its page.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(TITLES[position])).attach();
    }
}
