/*
 * Holds the "application" list read from a JSON response body by Gson.
 */
package com.teldatro.mobilenumbertracker.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultList {
    @SerializedName("application")
    @Expose
    private List<ApplicationItem> application = null;

    public List<ApplicationItem> getApplication() {
        return application;
    }

    public void setApplication(List<ApplicationItem> application) {
        this.application = application;
    }

    public static ResultList parseJSON(String responseBody) {
        // A plain GsonBuilder does not filter on @Expose, so every field is mapped.
        Gson gson = new GsonBuilder().create();

        return gson.fromJson(responseBody, ResultList.class);
    }
}
