package com.lanlevio.readbook;

/**
 * App-wide constants.
 */
public class GlobalConstants {

    /**
     * Name of the one SharedPreferences file that SharedPreferencesUtils keeps.
     */
    public static final String FILE_NAME = "readbook_config";
}
