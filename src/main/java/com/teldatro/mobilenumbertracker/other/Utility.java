/*
 * Holds shared key strings for latitude, longitude and city.
 */
package com.teldatro.mobilenumbertracker.other;

public class Utility {
    public static final String KEY_LATI = "key_lat";
    public static final String KEY_LONGI = "key_longi";
    public static final String KEY_CITY = "key_city";
}
