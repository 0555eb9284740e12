/*
 * Fills a RecyclerView with one row per ApplicationItem, showing its name and an icon that Picasso
 * loads from the item's image address. Every icon shares one caller-supplied click listener and
 * carries its row position as a tag, so the listener reads the tag to tell rows apart.
 */
package com.teldatro.mobilenumbertracker.Adapters2;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldatro.mobilenumbertracker.R;
import com.teldatro.mobilenumbertracker.model.ApplicationItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.ViewHolder> {

    /**
     * Held by reference; onBindViewHolder and getItemCount index straight into it.
     */
    List<ApplicationItem> applicationItems;
    Context context;
    /**
     * One instance serves every icon; it gets the tapped index from the Integer tag set in
     * onBindViewHolder.
     */
    View.OnClickListener onClickListener;

    public MoreAppsAdapter(Context context, List<ApplicationItem> applicationItems, View.OnClickListener onClickListener) {
        this.applicationItems = applicationItems;
        this.context = context;
        this.onClickListener = onClickListener;
    }

    @Override
    public MoreAppsAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moreapps_items, parent, false);
        return new MoreAppsAdapter.ViewHolder(view);
    }

    public void onBindViewHolder(MoreAppsAdapter.ViewHolder holder, int position) {
        ApplicationItem applicationItem = applicationItems.get(position);
        holder.imageNameTextView.setText(applicationItem.getAppName());
        Picasso.with(context).load("http://" + applicationItem.getImageUrl()).into(holder.imageView);
        // A recycled holder is bound again with its new position, so the tag always matches the
        // row now on screen.
        holder.imageView.setTag(position);
        holder.imageView.setOnClickListener(onClickListener);
    }



    public int getItemCount() {
        return this.applicationItems.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView imageNameTextView;

        public ViewHolder(View view) {
            super(view);

            imageView = (ImageView) view.findViewById(R.id.imageView);
            imageNameTextView = (TextView) view.findViewById(R.id.ImageNameTextView);
            imageNameTextView.setSelected(true);
        }
    }

    /**
     * Each call builds a new options object. Loading, empty and failed images show ic_loading,
     * images are cached in memory and on disk, corners are rounded with radius 50, and RGB_565
     * uses two bytes per pixel with no alpha.
     */
    public DisplayImageOptions getDisplayImageOptions() {
        return new DisplayImageOptions.Builder().cacheOnDisk(true).resetViewBeforeLoading(true)
                .showImageForEmptyUri(R.drawable.ic_loading).showImageOnFail(R.drawable.ic_loading)
                .showImageOnLoading(R.drawable.ic_loading).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(50))
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }
}
