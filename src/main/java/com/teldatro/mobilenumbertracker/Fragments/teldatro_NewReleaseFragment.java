/*
 * Keeps the list setup and loading of teldatro_CategoryFragment and swaps only its two hooks: the
 * new-release category and a MoreAppsAdapter from the Adapters2 package.
 */
package com.teldatro.mobilenumbertracker.Fragments;

import android.support.v7.widget.RecyclerView;

import com.teldatro.mobilenumbertracker.Adapters2.MoreAppsAdapter;
import com.teldatro.mobilenumbertracker.model.ApplicationItem;
import com.teldatro.mobilenumbertracker.other.AppListLoader;
import com.teldatro.mobilenumbertracker.other.Constant;

import java.util.List;

/**
 * Third tab of the start screen: the newly released apps, listed like the popular ones.
 */
public class teldatro_NewReleaseFragment extends teldatro_CategoryFragment {

    @Override
    protected String appCategory() {
        return Constant.Category_NewRealse_Application;
    }

    @Override
    protected RecyclerView.Adapter adapterFor(List<ApplicationItem> apps) {
        // storeOpener over the same list keeps store taps working by position, as in the parent.
        return new MoreAppsAdapter(getActivity(), apps, AppListLoader.storeOpener(apps));
    }
}
