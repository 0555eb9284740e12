// Stand-in for the Google Maps Android API (a map renderer; the served one needs AndroidX): it keeps
// what it is told and draws nothing.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
