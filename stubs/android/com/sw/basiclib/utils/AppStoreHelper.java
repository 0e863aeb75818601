// Stand-in for the maker's library com.sw.basiclib, which cannot be had here: a small working replacement.
package com.sw.basiclib.utils;

import android.content.Context;

public class AppStoreHelper {
    // Installed from an app store when the package manager names an installer.
    public static boolean isAppStore(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer != null && !installer.isEmpty();
    }
}
