/*
 * Shows local media files as a strip of RecyclerView thumbnails, one item_photo row per
 * MediaObject, loaded by Glide from a file Uri built from the object's media path. Each object's
 * isSelected flag decides its border colour. setItems flags the first item and selectItem flags a
 * chosen one, and both clear the rest and rebind every row. Row taps are forwarded to the
 * OnItemClickListener as positions only.
 */
package com.gardelia.to.smart.tv.ui.activities.function.play;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.models.MediaObject;
import com.github.siyamed.shapeimageview.RoundedImageView;

import java.io.File;
import java.util.List;

public class MediaObjectAdapter extends RecyclerView.Adapter<MediaObjectAdapter.MediaViewHolder> {

    public Context context;
    /**
     * This is the caller's list object itself: setItems and clearItems change it in place, so the
     * caller sees the new contents.
     */
    public List<MediaObject> items;
    public OnItemClickListener listener;

    public MediaObjectAdapter(Context context, List<MediaObject> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setItems(List<MediaObject> listItems) {
        // A null or empty list leaves the current items untouched. Only index 0 is marked
        // selected, and flags already set on the other new items are cleared.
        if (listItems != null && listItems.size() > 0) {
            items.clear();
            items.addAll(listItems);
            for (MediaObject item : items) item.isSelected = false;
            if (listItems.size() > 0) listItems.get(0).isSelected = true;
            notifyDataSetChanged();
        }
    }

    public void clearItems(){
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MediaViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false);
        return new MediaViewHolder(itemView);
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {

        public RoundedImageView imageView;

        public MediaViewHolder(View itemView) {
            super(itemView);
            // The image view is looked up once per holder, so later binds reuse it instead of
            // searching the row again.
            imageView = itemView.findViewById(R.id.photoIV);
        }

        /**
         * Called for every rebind, so the click handler is rebuilt each time with the current
         * position. The listener field has to be set through setListener before taps arrive.
         */
        public void bind(final MediaObject item, final int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position);
                }
            });

            // The flag is read from the adapter list at this position, which is the same object
            // passed in as item by onBindViewHolder.
            if(items.get(position).isSelected){
                imageView.setBorderColor(context.getResources().getColor(R.color.primary));
            } else{
                imageView.setBorderColor(context.getResources().getColor(R.color.colorAccent));
            }

            // The media path is wrapped with new File and Uri.fromFile. No error drawable is given
            // here.
            Glide.with(context)
                    .load(Uri.fromFile(new File(item.getMediaPath())))
                    .into(imageView);
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * position has to be between 0 and getItemCount()-1, otherwise List.get throws
     * IndexOutOfBoundsException. Example: five items and position 3 leave only item 3 flagged, and
     * notifyDataSetChanged rebinds every row so the old border is repainted.
     */
    public void selectItem(int position){
        for(MediaObject item : items){
            item.isSelected = false;
        }
        items.get(position).isSelected = true;
        notifyDataSetChanged();
    }
}
