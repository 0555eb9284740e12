/*
 * Inflates fragment_apps, gives it a vertical LinearLayoutManager and loads the category that
 * appCategory() names; onAppsLoaded then wraps the result with adapterFor().
 * teldatro_NewReleaseFragment overrides these two protected hooks, so the loading and list code
 * are shared.
 */
package com.teldatro.mobilenumbertracker.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldatro.mobilenumbertracker.Adapters.teldatro_MoreAppsAdapter;
import com.teldatro.mobilenumbertracker.R;
import com.teldatro.mobilenumbertracker.model.ApplicationItem;
import com.teldatro.mobilenumbertracker.other.AppListLoader;
import com.teldatro.mobilenumbertracker.other.Constant;

import java.util.List;

/**
 * Second tab of the start screen: the popular apps in a list.
 */
public class teldatro_CategoryFragment extends Fragment implements AppListLoader.Listener {
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast holds only if the root of fragment_apps is itself a RecyclerView.
        recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_apps, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // appCategory() is read here, so an override takes effect each time the view is created.
        new AppListLoader(getActivity(), appCategory(), this).execute();
        return recyclerView;
    }

    @Override
    public void onAppsLoaded(List<ApplicationItem> apps) {
        recyclerView.setAdapter(adapterFor(apps));
    }

    protected String appCategory() {
        return Constant.Category_Popular_Application;
    }

    /**
     * Called once per finished load with a non-null list; storeOpener indexes apps by the clicked
     * view's tag, so the adapter must show apps in list order.
     */
    protected RecyclerView.Adapter adapterFor(List<ApplicationItem> apps) {
        return new teldatro_MoreAppsAdapter(getActivity(), apps, AppListLoader.storeOpener(apps));
    }
}
