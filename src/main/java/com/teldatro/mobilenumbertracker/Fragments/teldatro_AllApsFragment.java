/*
 * Sets up the first tab: btnStart opens teldatro_MainActivity, rvApps gets a three-column grid,
 * and an AppListLoader starts for Constant.Category_Start_Application with this fragment as
 * listener. The loader answers later on the main thread through onAppsLoaded, the only place the
 * grid gets an adapter. The grid stays empty until the request ends, and a failed or offline load
 * arrives as an empty list.
 */
package com.teldatro.mobilenumbertracker.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldatro.mobilenumbertracker.Adapters.teldatro_AppApsListAdapter;
import com.teldatro.mobilenumbertracker.R;
import com.teldatro.mobilenumbertracker.model.ApplicationItem;
import com.teldatro.mobilenumbertracker.other.AppListLoader;
import com.teldatro.mobilenumbertracker.other.Constant;
import com.teldatro.mobilenumbertracker.teldatro_MainActivity;

import java.util.List;

/**
 * First tab of the start screen: the Start button to the home screen, and the start apps in a
 * grid.
 */
public class teldatro_AllApsFragment extends Fragment implements AppListLoader.Listener {
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_apps, container, false);
        view.findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), teldatro_MainActivity.class));
            }
        });
        recyclerView = view.findViewById(R.id.rvApps);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Must come after recyclerView is assigned, because onAppsLoaded dereferences it.
        new AppListLoader(getActivity(), Constant.Category_Start_Application, this).execute();
        return view;
    }

    @Override
    public void onAppsLoaded(List<ApplicationItem> apps) {
        // storeOpener gets the same list the adapter shows, so a view tagged with position 2 opens
        // the store page of apps.get(2).
        recyclerView.setAdapter(new teldatro_AppApsListAdapter(getActivity(), apps, AppListLoader.storeOpener(apps)));
    }
}
