// Plain stand-in for the attribution service that the maker's library reports to; no such service exists here.
package com.sw.basiclib.analysis.appstore;

import android.app.Activity;
import android.util.Log;

import com.sw.basiclib.cache.user.SpUser;

public class AppStoreTfHelper {
    // Reports the logged-in user to the attribution service; here it is only logged.
    public static void bindPlatform(Activity activity) {
        Log.i("AppStoreTfHelper", "bindPlatform " + SpUser.getUserInfo().getUserId() + " from " + activity.getPackageName());
    }
}
