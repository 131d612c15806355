/*
 * Loads each MediaModel's photo URI into a grid cell with Glide and hands taps to an optional
 * listener. setData replaces the list with a copy and redraws everything, while the constructor
 * keeps the list it is given.
 */
package com.gardelia.to.smart.tv.ui.activities.photo_off;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.models.MediaModel;

import java.util.ArrayList;
import java.util.List;

/** Photo grid of PhotoOfflineActivity; a tap reports the shown list and the tapped index. */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoHolder> {
    public List<MediaModel> items;
    public Context context;
    public OnPhotoSelectListener listener;

    public interface OnPhotoSelectListener {
        void onPhotoSelected(List<MediaModel> list, int position);
    }

    public PhotoAdapter(List<MediaModel> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setOnPhotoSelectListener(OnPhotoSelectListener listener) {
        this.listener = listener;
    }

    public void setData(ArrayList<MediaModel> list) {
        // Copying means later changes to the caller's list do not reach the adapter until setData
        // is called again.
        items = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
        Glide.with(context).load(items.get(position).getPhotoUri()).into(holder.imageView);
        holder.itemView.setOnClickListener(v -> {
            // The listener receives the adapter's own list (the copy after setData) and the index
            // captured at bind time; with no listener the tap does nothing.
            if (listener != null) listener.onPhotoSelected(items, position);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class PhotoHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public PhotoHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.photoIV);
        }
    }
}
