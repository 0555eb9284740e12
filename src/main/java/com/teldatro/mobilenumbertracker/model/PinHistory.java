/*
 * Mutable bean with seven String fields, each with a plain getter and setter; nothing is checked
 * or derived, so any field stays null until its setter runs.
 */
package com.teldatro.mobilenumbertracker.model;

/**
 * One PinRecord row: a post office with its pin code and where it lies.
 */
public class PinHistory {
    /**
     * Kept as a String, so no numeric parsing or range check happens here.
     */
    private String pinCode;
    private String officeName;
    private String officeType;
    private String deliveryStatus;
    /**
     * Taluk, district and state together place the office, but they are set independently, so
     * nothing makes them agree.
     */
    private String taluk;
    private String districtName;
    private String stateName;

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public String getOfficeType() {
        return officeType;
    }

    public void setOfficeType(String officeType) {
        this.officeType = officeType;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public String getTaluk() {
        return taluk;
    }

    public void setTaluk(String taluk) {
        this.taluk = taluk;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }
}
