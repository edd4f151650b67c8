package com.lanlevio.readbook.utils;

import com.google.gson.Gson;

/**
 * One shared Gson for the whole process.
 */
public class GsonUtils {

    /**
     * Gson instances are thread-safe, so this one can be shared across threads.
     */
    private static final Gson GSON = new Gson();

    public static Gson getGsonInstance() {
        return GSON;
    }
}
