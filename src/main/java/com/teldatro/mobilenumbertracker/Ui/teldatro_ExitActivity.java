/*
 * onCreate sets a three-column grid on rvApps and wires the tvYes and tvNo answers. Only then does
 * it start an AppListLoader for the exit category, so recyclerView is assigned before onAppsLoaded
 * can use it. The grid has no adapter until the load ends, and it shows an empty list if the load
 * failed.
 */
package com.teldatro.mobilenumbertracker.Ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.teldatro.mobilenumbertracker.Adapters.teldatro_AppApsListAdapter;
import com.teldatro.mobilenumbertracker.R;
import com.teldatro.mobilenumbertracker.model.ApplicationItem;
import com.teldatro.mobilenumbertracker.other.AppListLoader;
import com.teldatro.mobilenumbertracker.other.Constant;

import java.util.List;

/**
 * Exit screen: the exit apps, and whether to leave. Yes closes the app; No goes back to the start
 * screen.
 */
public class teldatro_ExitActivity extends AppCompatActivity implements AppListLoader.Listener {
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        recyclerView = findViewById(R.id.rvApps);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity finishes this activity and every activity below it in the task
                // that shares its affinity.
                finishAffinity();
            }
        });
        findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new start screen opens and this one finishes, so Back from there does not
                // return to the exit question.
                startActivity(new Intent(teldatro_ExitActivity.this, teldatro_FirstActivity.class));
                finish();
            }
        });
        new AppListLoader(this, Constant.Category_Exit_Application, this).execute();
    }

    @Override
    public void onAppsLoaded(List<ApplicationItem> apps) {
        // Same adapter and store wiring as the first start tab.
        recyclerView.setAdapter(new teldatro_AppApsListAdapter(this, apps, AppListLoader.storeOpener(apps)));
    }
}
