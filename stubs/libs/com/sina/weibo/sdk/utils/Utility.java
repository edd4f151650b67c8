// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk), which no registry serves. A plain stand-in:
// its helper for unique ids.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {

    /**
     * A new random id, 32 hex digits.
     */
    public static String generateGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
