/*
 * Shows the device's current location in two ways. onCreate wires the back arrow to finish() and
 * reads coordinates from a GPS_tracker. Only when that tracker reports canGetLocation does it hand
 * them to an external map app as a geo: URI at zoom 11. Later the map fragment calls onMapReady,
 * which builds a new GPS_tracker and reads coordinates again without checking canGetLocation. The
 * embedded map is therefore marked even when no external app was launched.
 */
package com.teldatro.mobilenumbertracker;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Current location screen. onCreate hands the coordinates to an external map app through a geo:
 * URI and asks the layout's map fragment for its GoogleMap. onMapReady marks the location and
 * zooms to it on that map.
 */
public class teldatro_MapsActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Set only in onMapReady, so it is null until the map fragment calls back.
     */
    private GoogleMap mMap;
    /**
     * Replaced by a new tracker in onMapReady, so the coordinates read in onCreate and those read
     * in onMapReady come from two separate trackers.
     */
    private GPS_tracker gpsTracker;
    /**
     * Written in onCreate and overwritten in onMapReady; together with longitude it holds the most
     * recent reading.
     */
    private double latitude;
    private double longitude;
    private ImageView imgNative;
    private ImageView imgreward;
    private TextView textViewAd;

    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAdHeader;
    private Button button;
    private TextView tvAddress;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // getMapAsync returns at once, and onMapReady runs later on the main thread once the map
        // is ready.
        mapFragment.getMapAsync(this);
        imgNative = findViewById(R.id.imgNative);
        imgreward = findViewById(R.id.imgreward);
        textViewAd = findViewById(R.id.textViewAd);
        TextView txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtHeader.setText(getResources().getString(R.string.app_name));

        TextView tvtitle = (TextView) findViewById(R.id.toolbar_titaltext);
        Toolbar toolbar = (Toolbar) findViewById(R.id.mToolBar);
        setSupportActionBar(toolbar);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_back);
        toolbar.setNavigationIcon(drawable);
        // The toolbar's back arrow finishes the activity through FINISH. onOptionsItemSelected
        // does the same for the action bar home item.
        toolbar.setNavigationOnClickListener(new FINISH(this));
        tvtitle.setText("Current Location");

        gpsTracker = new GPS_tracker(teldatro_MapsActivity.this);
        if (gpsTracker.canGetLocation) {
            System.out.println("<<<<mlocation is " + gpsTracker);
            latitude = gpsTracker.getLatitude();
            longitude = gpsTracker.getLongitude();
            // For example, latitude 12.5 and longitude 77.25 give geo:12.5,77.25?z=11, with each
            // double formatted by Java's default string conversion.
            Uri location = Uri.parse("geo:" + latitude + ","+ longitude + "?z=11");
            showMap(location);
        }
    }

    class FINISH implements View.OnClickListener {
        final teldatro_MapsActivity activity;

        FINISH(teldatro_MapsActivity activity) {
            this.activity = activity;

        }

        @Override
        public void onClick(View v) {
            teldatro_MapsActivity.this.finish();
        }
    }

    /**
     * resolveActivity returns null when no installed app handles the URI. In that case nothing is
     * started, rather than startActivity throwing ActivityNotFoundException.
     */
    private void showMap(Uri geoLocation) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(geoLocation);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }


    /**
     * Called when the map is ready: marks the current location and zooms the camera to it.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        gpsTracker = new GPS_tracker(teldatro_MapsActivity.this);
        System.out.println("<<<<mlocation is " + gpsTracker);
        latitude = gpsTracker.getLatitude();
        longitude = gpsTracker.getLongitude();
        LatLng latLngnew = new LatLng( latitude, longitude);
        System.out.println("latlong print in one time" + latLngnew);
        mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(android.R.drawable.ic_menu_mapmode)).position(latLngnew));
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLngnew));
        // Moves to the same point at zoom level 16. This is the camera position that remains after
        // both moves.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16));


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();

        }
        // Finishing does not stop the call to super, so the home item still goes through the
        // default handling as well.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
