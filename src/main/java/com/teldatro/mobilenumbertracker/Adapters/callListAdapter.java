/*
 * Binds a list of CallDetail records to recycled rows. Each row shows the name, call type, date
 * and time, with the record's drawable as the call-type icon.
 */
package com.teldatro.mobilenumbertracker.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldatro.mobilenumbertracker.R;
import com.teldatro.mobilenumbertracker.model.CallDetail;

import java.util.List;

public class callListAdapter extends RecyclerView.Adapter<callListAdapter.MyViewHolder> {
    /**
     * Kept by reference, so changes the caller makes show up after the adapter is notified.
     */
    private List<CallDetail> callList;

    /**
     * Looks up the row's five views once, at creation, so binding only sets their contents.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView callername, callType,date,time;
        public ImageView img;

        public MyViewHolder(View view) {
            super(view);
            // The name text goes into the view whose id is contactNumber.
            callername = (TextView) view.findViewById(R.id.contactNumber);
            callType = (TextView) view.findViewById(R.id.callType);
            date = (TextView)view.findViewById(R.id.date);
            time=(TextView)view.findViewById(R.id.time);
            img=(ImageView)view.findViewById(R.id.callTypeimg);
        }
    }
    public callListAdapter(List<CallDetail> callList) {
        this.callList = callList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.call_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Every bind overwrites all five views, so a recycled holder keeps nothing from its
        // earlier row.
        CallDetail call = callList.get(position);
        holder.callername.setText(call.getName());
        holder.callType.setText(call.getCallType());
        holder.date.setText(call.getDate());
        holder.time.setText(call.getTime());
        // getImageId's value goes straight to setImageDrawable, so it must be a Drawable, not a
        // resource id.
        holder.img.setImageDrawable(call.getImageId());
    }

    @Override
    public int getItemCount() {
        return callList.size();
    }
}
