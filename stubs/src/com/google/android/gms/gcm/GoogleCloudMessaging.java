// Stand-in for the push-token client of Google Play services (play-services-gcm is not served here).
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {
    public static final String INSTANCE_ID_SCOPE = "GCM";
}
