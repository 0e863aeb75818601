/*
 * Shows a single fixed label in a TextView built in code, with no layout file and no extras read.
 */
package com.pritania.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("分享");
        setContentView(view);
    }
}
