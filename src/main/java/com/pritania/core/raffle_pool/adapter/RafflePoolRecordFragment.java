/*
 * Shows a fixed label followed by the record type number it was constructed with, in a TextView
 * built from the inflater's context.
 */
package com.pritania.core.raffle_pool.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * The page of one raffle record type.
 */
public class RafflePoolRecordFragment extends Fragment {
    /**
     * Set only by the constructor; type 2, for example, shows the label followed by 2.
     */
    private final int type;

    public RafflePoolRecordFragment(int type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setText("抽奖记录 " + type);
        return view;
    }
}
