/*
 * Shows one fixed label in a TextView built in code, with no layout and no intent extras read.
 */
package com.pritania.core.raffle_pool.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class RafflePoolActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("奖池");
        setContentView(view);
    }
}
