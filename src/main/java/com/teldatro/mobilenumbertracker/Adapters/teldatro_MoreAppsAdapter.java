/*
 * Shows a list of ApplicationItem entries as recycled rows in the moreapps_items layout, each with
 * a name and an icon loaded through Picasso over HTTP. One caller-supplied click listener serves
 * every icon, and the tag on each icon holds its current position, so the listener finds the
 * tapped entry in the same list.
 */
package com.teldatro.mobilenumbertracker.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldatro.mobilenumbertracker.R;
import com.teldatro.mobilenumbertracker.model.ApplicationItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class teldatro_MoreAppsAdapter extends RecyclerView.Adapter<teldatro_MoreAppsAdapter.ViewHolder> {
    /**
     * Stored as passed, so the tag positions the listener receives index into the caller's list.
     */
    List<ApplicationItem> MainImageUploadInfoList;
    Context context;
    View.OnClickListener onClickListener;
    public teldatro_MoreAppsAdapter(Context context, List<ApplicationItem> TempList,View.OnClickListener onClickListener) {

        this.MainImageUploadInfoList = TempList;
        this.context = context;
        this.onClickListener = onClickListener;
    }

    @Override
    public teldatro_MoreAppsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moreapps_items, parent, false);
        // The holder caches the icon and name views found in the inflated row.
        teldatro_MoreAppsAdapter.ViewHolder viewHolder = new teldatro_MoreAppsAdapter.ViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(teldatro_MoreAppsAdapter.ViewHolder Viewholder, int position) {

        ApplicationItem UploadInfo = MainImageUploadInfoList.get(position);
        Viewholder.imageNameTextView.setText(UploadInfo.getAppName());
        Picasso.with(context).load("http://"+UploadInfo.getImageUrl()).into(Viewholder.imageView);
        // Reset on every bind because holders are recycled across positions, and an old tag would
        // name the wrong entry.
        Viewholder.imageView.setTag(position);
        // The same listener instance is attached to every icon, so the tag is its only way to tell
        // rows apart.
        Viewholder.imageView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {

        return MainImageUploadInfoList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        public TextView imageNameTextView;
        public ImageView imageView;

        public ViewHolder(View itemView) {

            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.imageView) ;

            imageNameTextView = (TextView) itemView.findViewById(R.id.ImageNameTextView);
            // Selecting the name lets it scroll when the layout asks for marquee ellipsizing.
            imageNameTextView.setSelected(true);

        }
    }
}
