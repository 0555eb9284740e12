/*
 * Shows a list of ApplicationItem entries as recycled rows, each with a name and an icon that
 * Picasso loads over HTTP. One click listener from the caller is shared by every icon, and each
 * icon's tag is set to its current position so the listener can tell which entry was tapped.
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

public class teldatro_AppApsListAdapter extends RecyclerView.Adapter<teldatro_AppApsListAdapter.ViewHolder> {
    /**
     * Held by reference, so positions in tags index into the caller's own list.
     */
    List<ApplicationItem> MainImageUploadInfoList;
    Context context;
    View.OnClickListener onClickListener;
    public teldatro_AppApsListAdapter(Context context, List<ApplicationItem> TempList,View.OnClickListener onClickListener) {

        this.MainImageUploadInfoList = TempList;
        this.context = context;
        this.onClickListener = onClickListener;
    }

    @Override
    public teldatro_AppApsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_items, parent, false);
        // Uses the recyclerview_items layout, which is the only difference from the more-apps
        // adapter.
        teldatro_AppApsListAdapter.ViewHolder viewHolder = new teldatro_AppApsListAdapter.ViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(teldatro_AppApsListAdapter.ViewHolder Viewholder, int position) {

        ApplicationItem UploadInfo = MainImageUploadInfoList.get(position);
        Viewholder.imageNameTextView.setText(UploadInfo.getAppName());
        Picasso.with(context).load("http://"+UploadInfo.getImageUrl()).into(Viewholder.imageView);
        // The tag is refreshed on every bind because holders are reused, and a stale tag would
        // point the listener at the wrong entry.
        Viewholder.imageView.setTag(position);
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
            // Selection lets the name scroll when the layout sets marquee ellipsizing.
            imageNameTextView.setSelected(true);

        }
    }
}
