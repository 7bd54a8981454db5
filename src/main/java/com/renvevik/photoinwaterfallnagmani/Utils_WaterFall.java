package com.renvevik.photoinwaterfallnagmani;

import android.content.Context;

/**
 * Values shared by the waterfall screens: the picture folder and the app's saved integers, such
 * as the frame index under "water".
 */
public class Utils_WaterFall {
    /** The folder under external storage that saved pictures go into. */
    public static String folder_name = "Photo In Waterfall";
    private static final String PREFERENCES = "waterfall";

    public int sharedPreferenceReturningInteger(Context context, String key) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public void sharedPreferenceSavingInteger(Context context, String key, int value) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
