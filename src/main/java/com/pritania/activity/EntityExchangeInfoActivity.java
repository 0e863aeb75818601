/*
 * Opens a screen for one product and shows its name, price and the caller's text in a single
 * TextView built in code.
 */
package com.pritania.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pritania.entity.Product;

/**
 * Exchange details of a physical product.
 */
public class EntityExchangeInfoActivity extends AppCompatActivity {

    public static void start(Activity activity, int type, Product product, boolean flag, String text) {
        // Product is passed as a Serializable extra, so onCreate reads it back with
        // getSerializableExtra and a cast. The text extra is appended after the price.
        activity.startActivity(new Intent(activity, EntityExchangeInfoActivity.class).putExtra("type", type)
                .putExtra("product", product).putExtra("flag", flag).putExtra("text", text));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Product product = (Product) getIntent().getSerializableExtra("product");
        TextView view = new TextView(this);
        view.setText(product.getName() + " " + product.getPrice() + " " + getIntent().getStringExtra("text"));
        setContentView(view);
    }
}
