/*
 * Opens a screen that shows the two ids it was started with, and nothing more.
 */
package com.pritania.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The ranking a tower pop points at.
 */
public class RankingActivity extends AppCompatActivity {

    public static void start(Context context, String id, String pid) {
        // Takes any Context. The id and pid extras set here are the two strings onCreate puts
        // after the fixed label.
        context.startActivity(new Intent(context, RankingActivity.class).putExtra("id", id).putExtra("pid", pid));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("排行 " + getIntent().getStringExtra("id") + " / " + getIntent().getStringExtra("pid"));
        setContentView(view);
    }
}
