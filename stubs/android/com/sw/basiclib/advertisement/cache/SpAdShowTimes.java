// Stand-in for the maker's library com.sw.basiclib, which cannot be had here: a small working replacement.
package com.sw.basiclib.advertisement.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritania.MyApplication;

public class SpAdShowTimes {
    private static SharedPreferences sp() {
        return MyApplication.getAppContext().getSharedPreferences("sp_ad_show_times", Context.MODE_PRIVATE);
    }

    public static int getRewardVideoShowTime() {
        return sp().getInt("reward_video", 0);
    }

    public static void addRewardVideoShowTime() {
        sp().edit().putInt("reward_video", getRewardVideoShowTime() + 1).apply();
    }
}
