/*
 * Builds its content in code: one ViewPager2 whose pages come from a RafflePoolRecordAdapter set
 * up with this activity.
 */
package com.pritania.core.raffle_pool.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.pritania.core.raffle_pool.adapter.RafflePoolRecordAdapter;

/**
 * The user's raffle records, a page for each record type.
 */
public class RafflePoolRecordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager2 viewPager = new ViewPager2(this);
        // A view built in code has no id, and giving it one lets the pager's state be saved and
        // restored with the activity.
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(new RafflePoolRecordAdapter(this));
        setContentView(viewPager);
    }
}
