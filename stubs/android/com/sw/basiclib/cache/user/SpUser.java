// Stand-in for the maker's library com.sw.basiclib, which cannot be had here: a small working replacement.
package com.sw.basiclib.cache.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pritania.MyApplication;

/**
 * The logged-in user; logged in once a user with an id is saved.
 */
public class SpUser {
    private static SharedPreferences sp() {
        return MyApplication.getAppContext().getSharedPreferences("sp_user", Context.MODE_PRIVATE);
    }

    public static void saveUserInfo(UserInfoEntity user) {
        sp().edit().putString("user", new Gson().toJson(user)).apply();
    }

    public static UserInfoEntity getUserInfo() {
        return new Gson().fromJson(sp().getString("user", "{}"), UserInfoEntity.class);
    }

    public static boolean checkLogin() {
        return getUserInfo().getUserId() != null;
    }
}
