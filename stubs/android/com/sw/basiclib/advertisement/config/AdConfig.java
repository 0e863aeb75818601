// Stand-in for the maker's library com.sw.basiclib, which cannot be had here: a small working replacement.
package com.sw.basiclib.advertisement.config;

public class AdConfig {
    // Whether ads are on.
    public static boolean OPEN_AD = true;
}
