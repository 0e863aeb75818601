package com.pritania.util;

import java.util.UUID;

public class CommonUtil {
    // A new unique id without dashes.
    public static String genUid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
