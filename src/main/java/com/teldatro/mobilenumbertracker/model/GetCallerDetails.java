/*
 * Splits a comma-separated caller-lookup reply into operator and location. Only replies longer
 * than 10 characters are parsed; shorter ones return null. Text before the first ",1" is split on
 * commas, so "OpX,CityY,1,z" gives operator "OpX" and location "CityY", and a missing second field
 * becomes "Unknown".
 */
package com.teldatro.mobilenumbertracker.model;

public class GetCallerDetails {

    public String OPARATOR_NAME;
    public String LOCATION;

    /**
     * Returns a new instance and leaves this one untouched; the input must contain ",1".
     */
    public GetCallerDetails getDetails(String result) {
        GetCallerDetails getCallerDetails = new GetCallerDetails();

        if (result.length() > 10) {
            // Operator and location come before the ",1" marker, separated by commas
            int pos = result.indexOf(",1");
            String finalResult = result.substring(0, pos);
            String[] strNum = finalResult.split(",");

            if (null != strNum & strNum.length > 0) {
                getCallerDetails.OPARATOR_NAME = strNum[0];
            } else {
                getCallerDetails.OPARATOR_NAME = "Unknown";
            }

            if (null != strNum & strNum.length > 1) {
                getCallerDetails.LOCATION = strNum[1];
            } else {
                getCallerDetails.LOCATION = "Unknown";
            }

            return getCallerDetails;
        } else {
            return null;
        }
    }

}
