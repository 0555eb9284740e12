/*
 * Immutable holder: the constructor sets all five final fields, and the getters return them
 * unchanged.
 */
package com.teldatro.mobilenumbertracker.model;

import android.graphics.drawable.Drawable;

/**
 * One call of the call list: who, which kind, when, and the icon of its kind.
 */
public class CallDetail {
    private final String name;
    private final String callType;
    private final String date;
    private final String time;
    /**
     * imageId holds a Drawable object, not a resource number, and every caller gets back the same
     * instance.
     */
    private final Drawable imageId;

    public CallDetail(String name, String callType, String date, String time, Drawable imageId) {
        this.name = name;
        this.callType = callType;
        // Date and time are kept as separate display strings, and nothing here parses them.
        this.date = date;
        this.time = time;
        this.imageId = imageId;
    }

    public String getName() {
        return name;
    }

    public String getCallType() {
        return callType;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public Drawable getImageId() {
        return imageId;
    }
}
