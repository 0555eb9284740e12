/*
 * Holds a single shared key string.
 */
package com.teldatro.mobilenumbertracker.other;

public class Util {
    public static final String KEY_PINCODE = "_pincode_";


}
