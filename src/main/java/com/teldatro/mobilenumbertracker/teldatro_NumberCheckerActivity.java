/*
 * Looks up the carrier and region for a phone number, then offers map and location actions for the
 * result. searchNumber cuts a leading prefix so the number has ten digits, finds its first five or
 * four digits in one of two text assets, and passes the text after the match to GetCallerDetails.
 * The operator and location it returns fill the parent card. The location text then drives
 * callMap, which matches it against MapBean's state list, and the ShowMAP listener, which opens a
 * maps query. onActivityResult fills the number field from a picked contact and, for REQUEST_CODE,
 * shows a progress dialog whose delayed runnable dismisses it; the permission callback and the
 * dialog listeners route back into request codes 1 and REQUEST_CODE.
 */
package com.teldatro.mobilenumbertracker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.teldatro.mobilenumbertracker.location.BeanLocation;
import com.teldatro.mobilenumbertracker.location.MapBean;
import com.teldatro.mobilenumbertracker.model.CallUtils;
import com.teldatro.mobilenumbertracker.model.GetCallerDetails;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class teldatro_NumberCheckerActivity extends AppCompatActivity
{

    /**
     * Result card. It is shown only after a lookup yields an operator and a location of at least
     * two characters each, and hidden again when the prefix is unknown.
     */
    private CardView parent;
    private TextView network;
    private TextView location;
    private Button btn_launch;
    private Button btnshowmap;
    private  EditText et_phone;
    /**
     * One request code shared by the permission request in FRGBTNYES, the settings launch in
     * YESBTN, and the checks in onActivityResult and onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE = 1560;
    /**
     * Last read state of the GPS provider, refreshed just before each branch that tests it.
     */
    boolean gpsStatus;

    private LinearLayout adViewLayout;
    private LinearLayout nativeAdContainer;
    private NativeAd nativeAd;

    CallUtils utils;
    private LocationManager locationManager;
    private static final String TAG = "StaticFragment";
    private TelephonyManager telephonyManager;
    /**
     * Set by init_Data from the SIM operator name. When no name check matches, it keeps its
     * earlier value, which starts at 1.
     */
    private int CURRENT_PROVIDER = 1;
    /**
     * Codes 1 to 11 that init_Data assigns to CURRENT_PROVIDER; when several substrings could
     * match one name, the first check in init_Data's chain wins.
     */
    private int AIRTEL = 1;
    private int IDEA = 2;
    private int RELIENCE = 3;
    private int VODAFONE = 4;
    private int AIRCEL = 5;
    private int TATA = 6;
    private int BSNL = 7;
    private int TELENOR = 8;
    private int VIDEOCON = 9;
    private int MTNL = 10;
    private int MTS =11;

    /**
     * Number from the launching intent's "arraynumber" extra, with its leading prefix cut off;
     * onCreate prefills the input field with it.
     */
    String substring;
    /**
     * Bound to the same view id as et_phone, so both fields refer to one input box.
     */
    private EditText editText;
    private TextView tvnumber;
    private ImageView contactlogo;


    /**
     * Shared with the delayed runnables, which dismiss whatever dialog this field holds when they
     * run. Each REQUEST_CODE result replaces it with a new dialog.
     */
    ProgressDialog progressDialog;
    /**
     * Built once in onCreate from MapBean.adddata and scanned by callMap for a state name.
     */
    ArrayList<BeanLocation> locationbeanArrayList;
    private TextView textViewAd;

    private InterstitialAd mInterstitialAdHeader;
    private ImageView imgNative;
    private ImageView imgreward;

    InterstitialAd admob_interstitial;
    private com.facebook.ads.InterstitialAd interstitialAd;



    /**
     * Joins the asset's lines with single '\n' characters and no trailing newline, so a file
     * holding "a\nb\n" comes back as "a\nb". An IOException while opening or reading is caught
     * here and turns into a null return, so callers get null rather than an exception.
     */
    private String loadAssetTextAsString(Context context, String name)  throws IOException {
        BufferedReader in = null;
        try {
            StringBuilder buf = new StringBuilder();
             in =
                     new BufferedReader(new InputStreamReader(context.getAssets().open(name)));
            String str;
            // Skips the separator before the first line, so the text never starts with '\n'.
            boolean isFirst = true;
            while ((str = in.readLine()) != null) {
                if (isFirst) isFirst = false;
                else buf.append('\n');
                buf.append(str);
            }
            return buf.toString();
        }catch (IOException e) {
            return null;
        }finally {
            // Runs whether the read succeeded or not. A failure while closing is only logged and
            // does not change the returned value.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.d(TAG,"sub ex 2 "+e);
                }
            }
        }

    }

    /**
     * Cuts the number to ten digits by its length: 11 drops one leading character, 12 drops two,
     * 13 drops three, and any other length is used as is. For example "+919876543210" (13
     * characters) becomes "9876543210".
     */
    private void searchNumber(String numberStr, Context coninform, TextView tvNetwork, TextView tvLocation)
    {
        Log.d(TAG,"here is the number length "+numberStr.length());
        String mobileno;
        // With 11 characters, the first one is dropped: "09876543210" becomes "9876543210".
        int uselength=11;
        if(numberStr.length()==uselength){
            mobileno = numberStr.substring(1, uselength);
        }else{
            mobileno=numberStr;
        }
        // These length checks run after the if/else above. The lengths are distinct, so at most
        // one of the three cuts applies.
        if(numberStr.length()==12)
            mobileno = numberStr.substring(2, 12);
       if(numberStr.length()==13)
            mobileno = numberStr.substring(3, 13);


        Log.d(TAG,"here is the number  "+mobileno);
        String callerNumber =    mobileno;

        GetCallerDetails callerDetails = new GetCallerDetails();


        Log.d(TAG,"Caller User Input " + callerNumber);

        // Numbers of five characters or fewer skip the lookup and only show the toast, because the
        // prefixes taken below need at least five characters.
        if (callerNumber != null && callerNumber.length() > 5)
        {
            // For "9876543210" the two keys are "98765" and "9876". The five-digit table is
            // searched first, and the four-digit table only when that search finds nothing.
            String callerInput5 = callerNumber.substring(0, 5);
            String callerInput4 = callerNumber.substring(0, 4);


            String more_numbers5 = null;
            try
            {
                // Both assets are read again on every search. A failed read leaves the text null.
                more_numbers5 = loadAssetTextAsString(coninform,"data5.txt");
            } catch (IOException e)
            {
                e.printStackTrace();
            }
            String more_numbers4 = null;
            try
            {
                more_numbers4 = loadAssetTextAsString(coninform,"data4.txt");
            }catch (IOException iooe)
            {
                iooe.printStackTrace();
            }


            String key5 = more_numbers5;

            String key4 = more_numbers4;
            // indexOf does a plain search over the whole asset text, so the first occurrence
            // anywhere in it is the one used.
            int index5 = key5.indexOf(callerInput5);
            String mobi = null;

            if (index5 == -1)
            {
                int index4 = key4.indexOf(callerInput4);
                int length = key4.length();
                // The window start skips the four matched characters plus one more.
                int indexx = index4 + 5;
                // Math.min caps the window end at the text length, so a match near the end of the
                // text never reads past it.
                int indexy = Math.min(index4 + 100, length);
                Log.d(TAG,"getting all index "+index4+" "+length+" "+indexx+" "+indexy);
                // A prefix in neither file has no record to read.
                if (index4 == -1) {
                    parent.setVisibility(View.INVISIBLE);
                    Toast.makeText(this, "Unknown Location", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The 4-digit record window runs from 5 to 100 characters past the match, 95
                // characters in all, or to the end of the text. A match at index 40 yields
                // characters 45 to 99.
                mobi = key4.substring(indexx, indexy);

            } else
            {
                // The 5-digit record window runs from 6 to 100 characters past the match, 94
                // characters in all, or to the end of the text. A match at index 200 yields
                // characters 206 to 299.
                int index6 = index5 + 6;
                int index7 = Math.min(index5 + 100, key5.length());
                mobi = key5.substring(index6, index7);
            }

            // getDetails is called again for each field read below, each time with the same window
            // text mobi.
            String telphone_operator = callerDetails.getDetails(mobi).OPARATOR_NAME;
            String location = callerDetails.getDetails(mobi).LOCATION;
            Log.d(TAG,"printing 2017 "+callerDetails.getDetails(mobi).LOCATION);
            Log.d(TAG,"chek status i operator"+location);



            // Both fields need at least two characters before the card is shown; otherwise the
            // card is hidden and "Unknown Location" is shown.
            if (telphone_operator.length() >= 2 && location.length() >= 2) {
                Log.d(TAG,"printing 2017 if_2");
                Log.d(TAG,"cheack location "+callerDetails.getDetails(mobi).LOCATION);
                tvLocation.setText(callerDetails.getDetails(mobi).LOCATION);
                parent.setVisibility(View.VISIBLE);
                // The card shows the field text as the user typed it, not the ten-digit number
                // that was looked up.
                tvnumber.setText(et_phone.getText().toString());


                tvLocation.setText(callerDetails.getDetails(mobi).LOCATION);
                tvNetwork.setText(callerDetails.getDetails(mobi).OPARATOR_NAME);

            }else{
                Log.d(TAG,"printing 2017 if_1");
                parent.setVisibility(View.INVISIBLE);
            Toast.makeText(this, "Unknown Location", Toast.LENGTH_SHORT).show();
        }

        }else{
            Log.d(TAG,"printing 2017 if_3");
            Toast.makeText(this, "Unknown Location", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Strips the characters - + . ^ : and , from the location text, trims it, and needs more than
     * two characters to go on. It then checks every bean. Each state that equals the city,
     * ignoring case, launches showMap, so several matching entries launch the map several times.
     */
    public void callMap() {

        Log.d(TAG,"show on map issue 4");
        // The '-' stands first in the character class, so it is a literal hyphen, not a range. For
        // example "Kerala." becomes "Kerala".
        String city = location.getText().toString().replaceAll("[-+.^:,]","").trim();
        Log.d(TAG,"CALLMAP: city"+city);
        Log.d(TAG,"show on map issue 5 "+city+" "+locationbeanArrayList.size());

        System.out.print("  city 1111 "+city);
        if (city != null && city.length() > 2) {

            for (int i = 0; i < locationbeanArrayList.size(); i++) {


                Log.d(TAG,"<<<2017 check inlist"+ locationbeanArrayList.get(i).getState());

                Log.d(TAG,"CALLMAP: "+city);
                Log.d(TAG,"CALLMAP: is Match"+ locationbeanArrayList.get(i).getState().equalsIgnoreCase(city.trim()));


                if (locationbeanArrayList.get(i).getState().equalsIgnoreCase(city.trim())) {
                    Log.d(TAG,"show on map issue 6 ");
                    // Builds a geo URI such as "geo:12.9,77.5?z=11", with the coordinates taken
                    // from the matched bean and a zoom level of 11.
                    Uri uri = Uri.parse("geo:" +  locationbeanArrayList.get(i).getLati() +
                            "," + locationbeanArrayList.get(i).getLongi()+"?z=11");


                    showMap(uri);

                }
            }
        }
    }
    /**
     * The intent is started only when some installed activity resolves it. Otherwise nothing
     * happens and no error is shown.
     */
    private void showMap(Uri geoLocation) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(geoLocation);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);

        }
    }

    /**
     * Relies on telephonyManager, which onCreate assigns just before it calls init_Data.
     */
    public String getSIMoperatorNmae() {
        return telephonyManager.getSimOperatorName();
    }
    /**
     * Lowercases the SIM operator name and tests substrings in a fixed order. The first hit sets
     * CURRENT_PROVIDER and a display label, so a name containing "idea" gives 2.
     */
    public void init_Data()
    { String  temp  = getSIMoperatorNmae();
        String network;
        Log.d(TAG," CURRENT_PROVIDER "+ temp);
        temp = temp.toLowerCase();
        if (temp.contains("airtel") )
        {

            CURRENT_PROVIDER = AIRTEL;
            network="AIRTEL";

        } else if(temp.contains("idea")){
            CURRENT_PROVIDER = IDEA;
            network="IDEA";

        } else if(temp.contains("relia")){
            CURRENT_PROVIDER = RELIENCE;
            network="Relience";

        } else if(temp.contains("vodaf")){
            CURRENT_PROVIDER = VODAFONE;
            network="Vodafone";
        }
        else if(temp.contains("aircel")){
            CURRENT_PROVIDER = AIRCEL;
            network="Aircel";

        }
        else if(temp.contains("tata")){
            CURRENT_PROVIDER = TATA;
            network="TATA";

        }
        else if(temp.contains("bsnl")){
            CURRENT_PROVIDER = BSNL;
            network="BSNL";

        }
        else if(temp.contains("telenor")){
            CURRENT_PROVIDER = TELENOR;
            network="TELENOR";

        }
        else if(temp.contains("videocon")){
            CURRENT_PROVIDER = VIDEOCON;
            network="VIDEOCON";

        } else if(temp.contains("mtnl")){
            CURRENT_PROVIDER = MTNL;
            network="MTNL";

        } else if(temp.contains("mts")){
            CURRENT_PROVIDER = MTS;
            network="MTS";

        }

        else{
            Log.d(TAG," CURRENT_PROVIDER "+ CURRENT_PROVIDER);
            network="JIO";

        }

       // The label is only logged; nothing else in this class reads it.
       Log.d(TAG,"<<<network  "+network);


    }


    /**
     * Request code 1 is the contact pick started by CONTACTLOGO.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                try {
                    // Only the first row is read, because the loop breaks after one pass. Spaces
                    // and hyphens are then removed, so "98765 43-210" becomes "9876543210".
                    Cursor cursor = managedQuery(data.getData(), null, null, null, null);
                    while (cursor.moveToFirst()){
                        String code = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        et_phone.setText(code);
                        String myString = et_phone.getText().toString().replaceAll(" ", "").replaceAll("-", "");
                        et_phone.setText(myString);
                        break;
                    }
                } catch (Exception nne) {
                    nne.printStackTrace();
                }

            }
        }

        // This block runs for every request code, not only for the contact pick. A result with no
        // intent or URI, such as the return from the location settings, looks up no contact.
        try {
            // The last path segment of the returned URI is used as the Phone._ID row to query.
            String ID = data != null && data.getData() != null ? data.getData().getLastPathSegment() : null;
            Cursor cursorPhone= ID == null ? null : getContentResolver().query( ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},  ContactsContract.CommonDataKinds.Phone._ID + "=?",  new String[]{ID}, null );
            if (cursorPhone != null) {
                if (cursorPhone.getCount() > 0) {
                    cursorPhone.moveToFirst();
                    String phNumber = cursorPhone.getString(cursorPhone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    // Math.min keeps numbers shorter than three characters from throwing, and the
                    // prefix check below then fails for them.
                    String firstCharacter = phNumber.substring(0, Math.min(phNumber.length(), 3));
                    Log.d(TAG, "onActivityResult: firstCharacter " + firstCharacter);

                    if (firstCharacter.equals("+91")) {

                        // For "+91" numbers, every non-digit is dropped and then the first two
                        // digits are removed: "+91 98765-43210" becomes "919876543210", which
                        // becomes "9876543210".
                        String number = phNumber.replaceAll("[\\D]", "");
                        String number1 = number.substring(2);

                        // The result is only logged.
                        String phnNumber2 =firstCharacter.replaceAll("(?<=\\d) +(?=\\d)", "");

                        Log.d(TAG, "onActivityResult: "+number1);
                        Log.d(TAG, "onActivityResult:------->>> " + phnNumber2);
                        et_phone.setText(number1);
                    } else {

                        // Only runs of spaces between two digits are removed here, so "098 765"
                        // becomes "098765"; hyphens stay.
                        phNumber = phNumber.replaceAll("(?<=\\d) +(?=\\d)", "");
                        et_phone.setText(phNumber);
                    }

                }
                // The cursor is closed once it has been read.
                cursorPhone.close();






                // The return after posting GPSOFF stops the second REQUEST_CODE block below from
                // running for this same result.
                if(REQUEST_CODE==requestCode){
                    gpsStatus = this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    Log.d(TAG,"<<< gps on code"+requestCode);
                    if (gpsStatus) {
                        Log.d(TAG,"<<< gps on status in code lower  "+gpsStatus);
                        progressDialog = new ProgressDialog(this);
                        progressDialog.show();
                        progressDialog.setTitle("Please Wait...");
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setMessage("Your GPS Is Turn Off");
                        // The Handler is created on the main thread, so GPSOFF runs on it after
                        // one second and only dismisses the dialog.
                        final android.os.Handler handler = new android.os.Handler();
                        handler.postDelayed(new GPSOFF(this), 1000);
                        return;

                    }else{
                        Log.d(TAG,"<<< when gps status true bghd "+gpsStatus);
                        progressDialog = new ProgressDialog(this);
                        progressDialog.show();
                        progressDialog.setTitle("Please Wait...");
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setMessage("Fetching Location");
                        final android.os.Handler handler = new android.os.Handler();
                        // After six seconds LocationFatch dismisses the dialog and opens
                        // teldatro_MapsActivity.
                        handler.postDelayed(new LocationFatch(this), 6000);
                    }
                }
            }
            Log.w("TestActivity", "WARNING: Corrupted request response");

            // For REQUEST_CODE, GPS on posts TurnOffGPS after one second, and GPS off posts
            // FATCHLOCATION after six seconds. Both of them dismiss the dialog and open
            // teldatro_MapsActivity.
            if(REQUEST_CODE==requestCode){
                gpsStatus = this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                Log.d(TAG,"<<< gps on code"+requestCode);
                if (gpsStatus) {
                    Log.d(TAG,"<<< gps on status in code lower  "+gpsStatus);
                    progressDialog = new ProgressDialog(this);
                    progressDialog.show();
                    progressDialog.setTitle("Please Wait...");
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setMessage("Your GPS Is Turn Off");
                    final android.os.Handler handler = new android.os.Handler();
                    handler.postDelayed(new TurnOffGPS(this), 1000);


                }else{
                    Log.d(TAG,"<<< when gps status true bghd "+gpsStatus);
                    progressDialog = new ProgressDialog(this);
                    progressDialog.show();
                    progressDialog.setTitle("Please Wait...");
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setMessage("Fetching Location");
                    final android.os.Handler handler = new android.os.Handler();
                    handler.postDelayed(new FATCHLOCATION(this), 6000);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    /**
     * The order matters: telephonyManager is set before init_Data, and locationManager is set
     * before the listeners are attached, because the GPS branches read it later.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        setContentView(R.layout.callerfragmentmap);
        Toolbar toolbar =findViewById(R.id.mtoolbaar);
        imgNative=findViewById(R.id.imgNative);
        imgreward=findViewById(R.id.imgreward);
        textViewAd = findViewById(R.id.textViewAd);

        TextView txtHeader=findViewById(R.id.txtHeader);
        txtHeader.setText(getResources().getString(R.string.app_name));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        Log.d(TAG, "print log");
        MapBean mapBean = new MapBean();
        // The location list is built once each time the activity is created.
        locationbeanArrayList = mapBean.adddata();
        Log.d(TAG,"here is th size "+locationbeanArrayList.size());


        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        init_Data();
        utils = new CallUtils();
        btn_launch = (Button) findViewById(R.id.btn_launch);
        et_phone = (EditText) findViewById(R.id.et_phone);

        tvnumber =   findViewById(R.id.mobileNumber);

        network = (TextView) findViewById(R.id.network);
        location = (TextView) findViewById(R.id.location);
        parent = (CardView) findViewById(R.id.parent);

        contactlogo =  findViewById(R.id.imagecontact);
        btnshowmap = (Button) findViewById(R.id.button45);
        // The native ad and the splash activity's static interstitial are used only while a
        // network is active; the interstitial is shown only if it is not null.
        if(isNetworkConnected()) {

            LoadNativeAd();
            if(teldatro_FirstSplashActivity.facebookAd != null)
                teldatro_FirstSplashActivity.facebookAd.show();

        }

        // The "arraynumber" extra is trimmed, then 13 characters drop three, 11 drop one, and
        // other lengths stay whole. Unlike searchNumber, a 12-character value is not cut here. For
        // example "+919876543210" becomes "9876543210".
        Intent ii = getIntent();
        String string = ii.getStringExtra("arraynumber");
        Log.d(TAG,"getvalue number "+string);
        if(string!=null){

            if(string.trim().length()==13){
                substring = string.trim().substring(3);
            }else if(string.trim().length()==11){
                substring = string.trim().substring(1);
            }else{
                substring = string.trim();
            }
        }
        // Both buttons use the bundled font asset in bold style.
        final Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "Lato-Regular.ttf");
        btn_launch.setTypeface(myCustomFont,Typeface.BOLD);
        btnshowmap.setTypeface(myCustomFont,Typeface.BOLD);
        btn_launch.setText("Search");
        btnshowmap.setText("View Location On");
        Intent getLocation = getIntent();
        String getlocation = getLocation.getStringExtra("Location : location");
        Intent getnumber = getIntent();
        String getstate = getnumber.getStringExtra("Mobile Number : arraynumber");
        Intent getstate1 = getIntent();
        String setstate = getstate1.getStringExtra("state : state");


        editText = (EditText) findViewById(R.id.et_phone);
        // When no extra arrived, substring is null and the field shows empty.
        editText.setText(substring);
        Log.d(TAG, "getlocation in 2nd aCTIVITY" + getlocation);


        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        //Enter the phone number in the edit text which has to be searched
        //Press the launch button to view the details

        btn_launch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at click time and writes the results into the network and
                // location views.
                searchNumber(et_phone.getText().toString(), teldatro_NumberCheckerActivity.this, network, location);
            }
        });

        // Tapping the contact icon opens the phone contact picker; its result arrives in
        // onActivityResult with code 1.
        contactlogo.setOnClickListener(new CONTACTLOGO());

        Log.d(TAG, "show on map issue 1");
        btnshowmap.setOnClickListener(new ShowMAP());

    }

    /**
     * Starts the contact picker for phone entries with request code 1, which the first branch of
     * onActivityResult handles.
     */
    class CONTACTLOGO implements View.OnClickListener{

        @Override
        public void onClick(View v) {

            Intent intent = new Intent(Intent.ACTION_PICK,ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            startActivityForResult(intent, 1);
        }

    }

    /**
     * For REQUEST_CODE there are three outcomes. Granted with GPS on shows a dialog for 1.5
     * seconds and then opens teldatro_MapsActivity. Granted with GPS off offers the settings
     * screen (YESBTN) or a cancel (NOBTN). Denied or an empty result offers to ask again
     * (FRGBTNYES) or to finish (FRGBTNNO).
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,  @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    Log.d(TAG,"<<< check gps robin"+this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));


                    gpsStatus = this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                    if(gpsStatus){

                        // This local dialog shadows the field, so the runnable below dismisses
                        // exactly this dialog and not the field's one.
                        final ProgressDialog progressDialog = new ProgressDialog(this);
                        progressDialog.show();
                        progressDialog.setTitle("Please Wait...");
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setMessage("Fetching Location");
                        final android.os.Handler handler = new android.os.Handler();
                        handler.postDelayed(new Runnable() {
                            public void run () {
                                progressDialog.dismiss();
                                startActivity(new Intent(teldatro_NumberCheckerActivity.this,teldatro_MapsActivity.class));
                                Log.d(TAG,"<<< when gps status true  "+gpsStatus);

                            }
                        }, 1500);


                    }else{
                        AlertDialog.Builder alert=new AlertDialog.Builder(this);
                        alert.setTitle("GPS permission");
                        alert.setMessage("GPS check").setPositiveButton("Yes",new YESBTN(this)).setNegativeButton("No",new NOBTN(this));
                        AlertDialog alert2 = alert.create();
                        alert2.show();

                    }

                }
                else {
                    AlertDialog.Builder alert=new AlertDialog.Builder(this);
                    alert.setTitle("GPS not open");
                    alert.setMessage("GPS not open").setPositiveButton("Yes",new FRGBTNYES(this)).setNegativeButton("No",new FRGBTNNO(this));
                    AlertDialog alert2 = alert.create();
                    alert2.show();
                    break;
                }
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * The Up arrow goes through onBackPressed, which finishes the activity. The superclass result
     * is still returned for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                break;

        }
        return super.onOptionsItemSelected(item);

    }


    /**
     * Builds a maps web query from the raw location text and targets the Google Maps app's
     * activity by explicit class name. When the package is missing, a toast is shown instead.
     */
    class ShowMAP implements View.OnClickListener {
        @Override
        public void onClick (View view) {
            if (isGoogleMapsInstalled()) {

                String uri = "http://maps.google.co.in/maps?q=" +location.getText().toString();
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse(uri));

                intent.setClassName("com.google.android.apps.maps",
                        "com.google.android.maps.MapsActivity");
                startActivity(intent);

            } else {
                Toast.makeText(teldatro_NumberCheckerActivity.this, "Map Not Installed", Toast.LENGTH_SHORT).show();
            }
        }
    }



        /**
         * Asks again for fine location with REQUEST_CODE; the answer comes back to
         * onRequestPermissionsResult.
         */
        class FRGBTNYES implements DialogInterface.OnClickListener{

            final teldatro_NumberCheckerActivity activity;

            FRGBTNYES(teldatro_NumberCheckerActivity activity) {
                this.activity = activity;
            }

            public void onClick(DialogInterface dialog, int which)
            {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE);
            }
        }

    /**
     * Closes the dialog and ends the activity, which leaves this screen.
     */
    class FRGBTNNO implements DialogInterface.OnClickListener{

        final teldatro_NumberCheckerActivity activity;

        FRGBTNNO(teldatro_NumberCheckerActivity activity) {
            this.activity = activity;
        }

        public void onClick(DialogInterface dialog, int which)  {

            dialog.cancel();

            activity.finish();
        }
    }

    /**
     * Opens the system location settings for a result with REQUEST_CODE; the return is handled by
     * the GPS branches in onActivityResult.
     */
    class YESBTN implements DialogInterface.OnClickListener{

        final teldatro_NumberCheckerActivity activity;

        YESBTN(teldatro_NumberCheckerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),REQUEST_CODE);

        }
    }

    /**
     * Only closes the dialog; the activity stays open.
     */
    class NOBTN implements DialogInterface.OnClickListener{

        final teldatro_NumberCheckerActivity activity;

        NOBTN(teldatro_NumberCheckerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {


            dialog.cancel();
        }


    }

    /**
     * Dismisses whichever dialog the progressDialog field holds when it runs, then opens
     * teldatro_MapsActivity. The stored activity field is not read; the body uses the outer
     * instance.
     */
    class LocationFatch implements Runnable {

        final teldatro_NumberCheckerActivity activity;

        LocationFatch(teldatro_NumberCheckerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            progressDialog.dismiss();
            startActivity(new Intent(teldatro_NumberCheckerActivity.this,teldatro_MapsActivity.class));
        }
    }



    /**
     * Does the same as LocationFatch, but is posted from the second REQUEST_CODE block in
     * onActivityResult.
     */
    class FATCHLOCATION implements Runnable {

        final teldatro_NumberCheckerActivity activity;

        FATCHLOCATION(teldatro_NumberCheckerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            progressDialog.dismiss();
            startActivity(new Intent(teldatro_NumberCheckerActivity.this,teldatro_MapsActivity.class));

        }
    }

    //turnoffgps
    class TurnOffGPS implements Runnable {

        /**
         * Holds the activity passed in, but run uses the outer instance instead.
         */
        final teldatro_NumberCheckerActivity activity;

        TurnOffGPS(teldatro_NumberCheckerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            progressDialog.dismiss();
            startActivity(new Intent(teldatro_NumberCheckerActivity.this,teldatro_MapsActivity.class));
        }
    }
    //gpsoff
    class GPSOFF implements Runnable {

        final teldatro_NumberCheckerActivity activity;

        GPSOFF(teldatro_NumberCheckerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            progressDialog.dismiss();
        }
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package is absent, and that
     * exception becomes false. Flag 0 asks for no extra metadata.
     */
    public boolean isGoogleMapsInstalled()
    {
        try
        {
            getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0 );
            return true;
        }

        catch(PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }

    /**
     * The container is hidden first and shown only when a network is active. The placement id
     * comes from the fb_native string resource, and the views are filled in when LoadAd.onAdLoaded
     * runs.
     */
    public void LoadNativeAd(){

        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        nativeAdContainer.setVisibility(View.GONE);
        if (isNetworkConnected()) {
            nativeAdContainer.setVisibility(View.VISIBLE);
            nativeAd = new NativeAd(this, getString(R.string.fb_native));
            nativeAd.setAdListener(new LoadAd());
            nativeAd.loadAd();
        }
    }

    /**
     * When the ad loads, this listener inflates ad_unit, binds the ad's text, icon and media, and
     * registers the views for clicks. The error, click and impression callbacks do nothing.
     */
    class LoadAd implements AdListener {
        @Override
        public void onAdLoaded(Ad ad) {

            // Inflated with attachToRoot false and then added explicitly, so the view is added to
            // the container exactly once.
            adViewLayout = (LinearLayout) LayoutInflater.from(teldatro_NumberCheckerActivity.this).inflate(R.layout.ad_unit, nativeAdContainer, false);
            nativeAdContainer.addView(adViewLayout);

            ImageView nativeAdIcon = (ImageView) adViewLayout.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = (TextView) adViewLayout.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = (MediaView) adViewLayout.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = (TextView) adViewLayout.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = (TextView) adViewLayout.findViewById(R.id.native_ad_body);
            Button nativeAdCallToAction = (Button) adViewLayout.findViewById(R.id.native_ad_call_to_action);
            nativeAdTitle.setText(nativeAd.getAdTitle());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            nativeAdBody.setText(nativeAd.getAdBody());
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
            nativeAdMedia.setNativeAd(nativeAd);
            LinearLayout adChoicesContainer = (LinearLayout) adViewLayout.findViewById(R.id.ad_choices_container);
            AdChoicesView adChoicesView = new AdChoicesView(teldatro_NumberCheckerActivity.this, nativeAd, true);
            adChoicesContainer.addView(adChoicesView);
            Log.e("native_ad_container", "native_ad_container");

            // Only the title and the call-to-action button are registered as clickable.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);

            nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
            Log.e("native_ad_container", "native_ad_container");
        }

        @Override
        public void onError(Ad ad, AdError adError) {

        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    }

    /**
     * A null active network counts as not connected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }



}
