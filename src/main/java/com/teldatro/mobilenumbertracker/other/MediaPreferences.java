package com.teldatro.mobilenumbertracker.other;

public class MediaPreferences {
    /**
     * Log tag shared by the pin code and post office screens.
     */
    public static final String TAG = "MediaPreferences";
}
