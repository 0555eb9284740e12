/*
 * onCreate inflates the layout, makes the toolbar's back icon finish this activity and sets the
 * title text. It then gives viewPager an AdapterFragment built from the support fragment manager
 * and the number 2.
 */
package com.teldatro.mobilenumbertracker;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.teldatro.mobilenumbertracker.Adapters.AdapterFragment;

/**
 * Pin code and post office search: two titled pages in a ViewPager.
 */
public class teldatro_LoadFragment extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_fragment);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // finish() returns to whichever screen started this one rather than to a fixed parent.
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.toolbar_titaltext)).setText("Pin Code Search");
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new AdapterFragment(getSupportFragmentManager(), 2));
    }
}
