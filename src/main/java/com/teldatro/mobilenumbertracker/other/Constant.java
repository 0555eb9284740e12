/*
 * Holds shared string constants for a listing request: the endpoint in BASE_URL, the key names
 * "category" and "databaseName", and the database and category values to send with them. None of
 * the fields are final, so any code can reassign them at runtime.
 */
package com.teldatro.mobilenumbertracker.other;

public class Constant {
    public static String BASE_URL = "http://listing.example/api/getListByType.php";

    /**
     * Each key string equals its field name.
     */
    public static String category = "category";
    public static String databaseName = "databaseName";
    /**
     * Each database value equals the field name without its "Db" prefix.
     */
    public static String DbHexaware = "Hexaware";
    public static String DbSliverHub = "SliverHub";
    public static String DbGolg9llc = "Golg9llc";
    public static String DbSanskarVilla = "SanskarVilla";
    public static String DbXpnale = "Xpnale";

    /**
     * Each category value equals the field name without its "Category_" prefix.
     */
    public static String Category_Tools_Application = "Tools_Application";
    public static String Category_Productivity_Application = "Productivity_Application";
    public static String Category_NewRealse_Application = "NewRealse_Application";
    public static String Category_Start_Application = "Start_Application";
    public static String Category_Exit_Application = "Exit_Application";
    public static String Category_SliderPage_Application = "SliderPage_Application";
    public static String Category_Popular_Application = "Popular_Application";
    public static String Category_Photography_Application = "Photography_Application";
    public static String Category_Music_Application = "Music_Application";

}
