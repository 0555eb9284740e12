/*
 * Holds a state name with its lati and longi values, set in the constructor; MapBean builds its
 * list from these objects.
 */
package com.teldatro.mobilenumbertracker.location;

public class BeanLocation {

    String state;
    double lati,longi;

    public BeanLocation(String state, double lati, double longi) {
        this.state = state;
        this.lati = lati;
        this.longi = longi;

    }

    public String getState() {
        return state;
    }

    public void setState(String state) {

    }

    public double getLati() {
        return lati;
    }

    public void setLati(double lati) {

    }

    public double getLongi() {
        return longi;
    }

    public void setLongi(double longi) {

    }
}
