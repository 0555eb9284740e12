package com.teldatro.mobilenumbertracker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one entry of the "application" array. The image address has no scheme; the
 * adapters prepend "http://".
 */
public class ApplicationItem {
    @SerializedName("app_name")
    @Expose
    private String appName;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("package_name")
    @Expose
    private String packageName;

    public String getAppName() {
        return appName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPackageName() {
        return packageName;
    }
}
