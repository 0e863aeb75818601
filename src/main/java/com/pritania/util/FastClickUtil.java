package com.pritania.util;

public class FastClickUtil {
    private static final long INTERVAL = 500;
    private static int lastId;
    private static long lastTime;

    // True for a second click on the same view id within INTERVAL ms.
    public static boolean isFastClick(int id) {
        long now = System.currentTimeMillis();
        boolean fast = id == lastId && now - lastTime < INTERVAL;
        lastId = id;
        lastTime = now;
        return fast;
    }
}
