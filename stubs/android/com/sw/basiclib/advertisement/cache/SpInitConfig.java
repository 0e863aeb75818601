// Stand-in for the maker's library com.sw.basiclib, which cannot be had here: a small working replacement.
package com.sw.basiclib.advertisement.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pritania.MyApplication;
import com.sw.basiclib.entity.InitConfigBean;

/**
 * The server's common config as last saved.
 */
public class SpInitConfig {
    private static SharedPreferences sp() {
        return MyApplication.getAppContext().getSharedPreferences("sp_init_config", Context.MODE_PRIVATE);
    }

    public static void saveInitConfig(InitConfigBean config) {
        sp().edit().putString("config", new Gson().toJson(config)).apply();
    }

    public static InitConfigBean getInitConfig() {
        return new Gson().fromJson(sp().getString("config", "{}"), InitConfigBean.class);
    }

    public static boolean openTopOn() {
        return getInitConfig().isOpenTopOn();
    }

    public static boolean openDiyAutoReward() {
        return getInitConfig().isOpenDiyAutoReward();
    }
}
