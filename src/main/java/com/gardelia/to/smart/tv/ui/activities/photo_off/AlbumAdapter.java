/*
 * Shows each PhotoAlbum with its cover loaded by Glide, its name and its photo count, and reports
 * taps to an optional listener. Selection lives on the albums themselves: setSelectedPosition
 * rewrites isSelected on every item and rebinds, and binding turns that flag into the row's
 * selected view state. A tap does not select by itself; the listener has to call
 * setSelectedPosition.
 */
package com.gardelia.to.smart.tv.ui.activities.photo_off;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.models.PhotoAlbum;

import java.util.ArrayList;

/** The album strip of PhotoOfflineActivity: cover, name and size; the selected album is marked. */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumHolder> {
    public Context context;
    public ArrayList<PhotoAlbum> items;
    public OnAlbumSelectListener listener;

    public interface OnAlbumSelectListener {
        void onAlbumSelected(int position, PhotoAlbum album);
    }

    public AlbumAdapter(Context context, ArrayList<PhotoAlbum> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnAlbumSelectListener(OnAlbumSelectListener listener) {
        this.listener = listener;
    }

    public void setData(ArrayList<PhotoAlbum> list) {
        // Keeps the caller's list itself, not a copy, so later changes to it and isSelected writes
        // are shared with the caller.
        items = list;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        // Only the album at position ends up selected; a position outside 0..size-1, such as -1,
        // clears every album.
        for (int i = 0; i < items.size(); i++) items.get(i).isSelected = i == position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AlbumHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AlbumHolder(LayoutInflater.from(context).inflate(R.layout.media_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumHolder holder, int position) {
        PhotoAlbum album = items.get(position);
        Glide.with(context).load(album.getCoverUri()).into(holder.cover);
        holder.name.setText(album.getName());
        // Shows the album's photo count as plain digits.
        holder.count.setText(String.valueOf(album.getAlbumPhotos().size()));
        holder.itemView.setSelected(album.isSelected);
        // The listener gets the position and album as of this bind; with no listener set, the tap
        // is ignored.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onAlbumSelected(position, album);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class AlbumHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView name;
        public TextView count;

        public AlbumHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.item_thumbnail_2);
            name = itemView.findViewById(R.id.item_title_2);
            count = itemView.findViewById(R.id.item_duration_2);
        }
    }
}
