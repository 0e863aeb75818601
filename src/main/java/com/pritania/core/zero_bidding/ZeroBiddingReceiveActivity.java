/*
 * Starts a screen with a prize's details as intent extras and shows its name and image string in
 * one TextView.
 */
package com.pritania.core.zero_bidding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Receiving a prize; source tells where it was won.
 */
public class ZeroBiddingReceiveActivity extends AppCompatActivity {

    public static void start(Context context, String id, String name, String img, int typeId, String source) {
        // Puts five extras: typeId is an int and the rest are strings. onCreate reads name and img
        // back by these same keys.
        context.startActivity(new Intent(context, ZeroBiddingReceiveActivity.class).putExtra("id", id).putExtra("name", name)
                .putExtra("img", img).putExtra("typeId", typeId).putExtra("source", source));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("领取 " + getIntent().getStringExtra("name") + " " + getIntent().getStringExtra("img"));
        setContentView(view);
    }
}
