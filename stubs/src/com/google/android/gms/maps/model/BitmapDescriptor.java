// Stand-in for the Google Maps Android API (a map renderer; the served one needs AndroidX): it keeps
// what it is told and draws nothing.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
