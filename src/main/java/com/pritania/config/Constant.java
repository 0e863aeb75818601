package com.pritania.config;

public class Constant {
    // Build flavour: skin prizes (true) or physical goods (false).
    public static boolean IS_SKIN = true;
    public static boolean APP_CLOSE = false;
    // Reward-video views needed before the location prompt.
    public static int SHOW_LOCATION_PERMISSION_NEED_AD_TIMES = 3;
    public static boolean isHasRedRank = false;
    public static boolean isHasRedReply = false;
}
