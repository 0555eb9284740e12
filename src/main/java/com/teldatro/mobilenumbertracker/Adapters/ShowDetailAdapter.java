/*
 * Renders each PinHistory entry of a list handed in at construction as a full detail row, with a
 * share action and a map action. Both actions capture the row position and read history when
 * clicked: share sends the entry's fields as plain text through a chooser, and map opens a place
 * search for office name plus taluk in the maps app, or shows a toast if that app is absent.
 */
package com.teldatro.mobilenumbertracker.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatro.mobilenumbertracker.R;
import com.teldatro.mobilenumbertracker.location.BeanLocation;
import com.teldatro.mobilenumbertracker.location.MapBean;
import com.teldatro.mobilenumbertracker.model.PinHistory;
import com.teldatro.mobilenumbertracker.other.MediaPreferences;

import java.util.ArrayList;

public class ShowDetailAdapter extends BaseAdapter
{
    /**
     * Reassigned on every getView call, so after a layout pass these hold only the last row's
     * views.
     */
    private TextView pinCode,type,name,status,taluk,district,state,sharepin,showpinmap;
    private ArrayList<PinHistory> share;

    private ArrayList<PinHistory> history;
    /**
     * Overwritten per getView with the most recently drawn row's state and office name.
     */
    String stateName,postofficename;
    Context context;
    LayoutInflater inflater;
    ArrayList<BeanLocation> locationbeanArrayList;

    public ShowDetailAdapter(Context context, ArrayList<PinHistory> history)
    {
        this.context = context;
        this.history = history;
        Log.d(MediaPreferences.TAG, "ShowDetailAdapter: list size  "+ this.history.size());
    }

    @Override
    public int getViewTypeCount() {
        // Two types are declared, but getView inflates the same layout for both.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {

        // Position 1 and every multiple of 5 from 5 up get type 0, and all others get type 1. For
        // example, positions 0, 2, 3 and 4 give 1, while 1, 5 and 10 give 0.
        return position != 0 && (position == 1 || position % 5 == 0) ? 0 : 1;
    }

    @Override
    public int getCount() {
        return this.history.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the PinHistory at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("WrongConstant")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {



        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and without reusing convertView, so every call builds a new
        // row.
        View view = inflater.inflate(R.layout.showdetaillistviewitems,null,false);

        Log.d(MediaPreferences.TAG, "getView: list size "+ this.history.size());
        Log.d(MediaPreferences.TAG, "getView: list size "+ this.getCount());

        pinCode = (TextView)view.findViewById(R.id.pinCodeViewMain);
        type = (TextView)view.findViewById(R.id.postOfficeTypeViewMain);
        name = (TextView)view.findViewById(R.id.postOfficeNameViewMain);
        status = (TextView)view.findViewById(R.id.deliveryStatusViewMain);
        taluk = (TextView)view.findViewById(R.id.talukViewMain);
        district = (TextView)view.findViewById(R.id.districtNameViewMain);
        state = (TextView) view.findViewById(R.id.stateNameViewMain);
        // The MapBean list is rebuilt for each row, and only its size is used, in the log line
        // below.
        locationbeanArrayList = new MapBean().adddata();
        System.out.println("here is th size "+locationbeanArrayList.size());

        pinCode.setText(this.history.get(position).getPinCode());
        type.setText(this.history.get(position).getOfficeType());
        name.setText(this.history.get(position).getOfficeName());
        status.setText(this.history.get(position).getDeliveryStatus());
        taluk.setText(this.history.get(position).getTaluk());
        district.setText(this.history.get(position).getDistrictName());
        state.setText(this.history.get(position).getStateName());
        stateName=this.history.get(position).getStateName();
        postofficename=this.history.get(position).getOfficeName();


        sharepin= (TextView)view.findViewById(R.id.sharepinlayout);
        showpinmap=(TextView)view.findViewById(R.id.showpinmap);

        sharepin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/*");
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                // shareData runs at click time with the captured position, so it reads whatever
                // history holds then.
                intent.putExtra(Intent.EXTRA_TEXT,shareData(position));
                context.startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        showpinmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isGoogleMapsInstalled()) {
                    // The query is office name, a space, then taluk, appended to the URL as they
                    // are. For example, office A and taluk B give q=A B.
                    String url = "http://maps.google.co.in/maps?q="+Village(position);
                    Intent imap = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // Pinning the intent to this package's activity is why the install check has
                    // to pass first.
                    imap.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    context.startActivity(imap);
                }
                else
                    Toast.makeText(context,"Map Not Installed",Toast.LENGTH_SHORT).show();

            }});


    return view;
    }
    /**
     * getApplicationInfo throws NameNotFoundException when the package is absent, which maps to
     * false.
     */
    public boolean isGoogleMapsInstalled(){
        try{
            context.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            return true;
        } catch(PackageManager.NameNotFoundException e){
            return false;
        }
    }
    /**
     * Seven newline-separated "Label= value" lines. Only the delivery status line puts its space
     * before the equals sign.
     */
    final String shareData(int i)
    {
        PinHistory d = history.get(i);
        return "Pincode= "+d.getPinCode()+"\nPostOfficeName= "+d.getOfficeName()+"\nPostOfficeType= "+d.getOfficeType()+"\nDeliveryStatus ="+d.getDeliveryStatus()+"\nTaluk= "+d.getTaluk()+"\nDistrict= "+d.getDistrictName()+"\nState= "+d.getStateName();
    }
    /**
     * Office name and taluk joined by one space, used as the map search text.
     */
    final String Village(int i){
        PinHistory d = history.get(i);
        return  d.getOfficeName()+" "+d.getTaluk();
    }
}
