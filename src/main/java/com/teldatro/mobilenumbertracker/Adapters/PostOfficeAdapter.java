/*
 * Backs a filterable list of post office names drawn from the app database. A text constraint
 * reaches getFilter's PostOfficeFilter. Its performFiltering runs a DownLoadPin task and blocks
 * until the database rows come back. publishResults then swaps those rows into the history list.
 * getCount, getItem, getView, getPostOffice and getTotalData all read that one list, so a position
 * is only meaningful against the result of the latest filter pass.
 */
package com.teldatro.mobilenumbertracker.Adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.teldatro.mobilenumbertracker.R;
import com.teldatro.mobilenumbertracker.database.DbDataBase;
import com.teldatro.mobilenumbertracker.model.PinHistory;
import com.teldatro.mobilenumbertracker.other.MediaPreferences;

import java.util.ArrayList;

public class PostOfficeAdapter extends ArrayAdapter<String> implements Filterable
{
    /**
     * Starts empty, so the list shows nothing until a filter pass publishes rows.
     */
    private ArrayList<PinHistory> history = new ArrayList<>();
    DbDataBase dataBase;
    /**
     * The last constraint seen by performFiltering, stored as plain text.
     */
    String term;

    public PostOfficeAdapter(Context context, int layout)
    {
        super(context,layout);
        dataBase = new DbDataBase(context);
    }

    @Override
    public int getCount() {
        // Sized by history, not by the ArrayAdapter's own item storage, which the constructor
        // leaves empty.
        return history.size();
    }

    @Override
    public Filter getFilter()
    {
        // A new filter on each call, but every instance reads and writes this adapter's shared
        // history and term.
        return new PostOfficeFilter(this);
    }

    @Override
    public String getItem(int position)
    {
        // The office name is the text each row stands for, while getPostOffice gives the whole
        // record at the same position.
        return history.get(position).getOfficeName();
    }



    public PinHistory getPostOffice(int position)
    {
        return history.get(position);
    }

    /**
     * Joins seven "Label =value" pieces with newlines, in the order pin code, office, office type,
     * delivery status, taluk, district and state. Every line after the first keeps a leading
     * space, as in "PinCode =X" then " PostOffice =Y".
     */
    public String getTotalData(int position)
    {



        String pincodee =  "PinCode =" + history.get(position).getPinCode();
        String postOfficee = " PostOffice =" +  history.get(position).getOfficeName();
        String postOfficeTypee = " PostOfficeType =" +  history.get(position).getOfficeType();
        String deliveryStatuss = " DeliveryStatus =" + history.get(position).getDeliveryStatus();
        String talukk = " Taluk =" + history.get(position).getTaluk();
        String districtt =  " DistrictName =" + history.get(position).getDistrictName();
        String stateName = " StateName =" + history.get(position).getStateName();

        String data = pincodee + "\n" + postOfficee + "\n" + postOfficeTypee + "\n" + deliveryStatuss + "\n" + talukk  + "\n" + districtt   + "\n" + stateName;

        System.out.println("data is adapter " + data);
        return data;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call inflates a fresh row.
        View singleViewLayout = LayoutInflater.from(getContext()).inflate(R.layout.postofficelistitem, parent, false);
        try {


            TextView textView = (TextView) singleViewLayout.findViewById(R.id.textPostList);
            textView.setText(history.get(position).getOfficeName());


        } catch (Exception e) {
            // A failure while filling the row, such as a position past the end of history, is
            // printed, and the inflated layout is still returned without text.
            e.printStackTrace();

        }
        return singleViewLayout;
    }


    /**
     * Database lookup for one search term. It leaves the adapter's history field to the filter's
     * publishResults, which runs on the main thread.
     */
    private class DownLoadPin extends AsyncTask<String, Void, ArrayList<PinHistory>> {

        ProgressDialog progressDialog;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<PinHistory> doInBackground(String... params) {
            return queryPostOffices(params);
        }
        /**
         * Needs at least one argument, and only term[0] is used. If there is none, or the lookup
         * throws, the previous contents of history are returned.
         */
        protected ArrayList<PinHistory> queryPostOffices(String... term)
        {
            ArrayList<PinHistory> found = history;

            try {

                System.out.println("here is the data "+ term.length);
                // A new list rather than a merge into the shared one.
                found = dataBase.getPostOffice(term[0]);
                System.out.println("here is aaray size "+found.size());
            }

            catch (Exception e)
            {
                System.out.println("<<< exception inside asynctask " +e);
            }


            return found;
        }


        @Override
        protected void onPostExecute(ArrayList<PinHistory> s) {
            super.onPostExecute(s);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        protected void finishLoading(ArrayList<PinHistory> result) {
            super.onPostExecute(result);
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        }
    }

    class PostOfficeFilter extends Filter
    {
        final PostOfficeAdapter adapter;

        PostOfficeFilter(PostOfficeAdapter adapter)
        {
            this.adapter = adapter;
        }

        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {

            // A null constraint skips the lookup and returns these empty results (values null,
            // count 0), which publishResults treats as invalidation.
            Filter.FilterResults filterResults = new Filter.FilterResults();
            ArrayList<PinHistory> found = history;
            if (constraint != null) {
                try

                {
                    System.out.println("<<< 234 " + constraint.toString());
                    term = constraint.toString();
                    Log.d(MediaPreferences.TAG, "performFiltering: term value"+term);
                    DownLoadPin pin = new DownLoadPin();

                    // get() holds this filtering thread until doInBackground returns, so the rows
                    // come back synchronously. If the task throws, found still points at the
                    // current history.
                    found = pin.execute(term).get();
                }

                catch (Exception e)
                {
                    System.out.println("exception is here "+e);
                }


                filterResults.values = found;
                // When the lookup failed, the count is the old list's size, so the previous rows
                // are republished.
                filterResults.count = found.size();
            }

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The list is swapped here, on the main thread that reads it. A non-empty result
            // refreshes the list. An empty or missing one invalidates it.
            if (filterResults != null && filterResults.values != null) {
                history = (ArrayList<PinHistory>) filterResults.values;
            }
            if (filterResults != null && filterResults.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }


    }
}
