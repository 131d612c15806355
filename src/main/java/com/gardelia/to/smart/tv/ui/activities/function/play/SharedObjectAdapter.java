/*
 * Lists SharedObject entries in a RecyclerView as item_photo rows, with Glide loading each row's
 * image from the object's thumb path. The selected entry is marked by its isSelected flag.
 * setItems moves the mark to the first new item and selectItem to the given position, and both
 * clear every other flag and rebind all rows. bind turns the flag into a primary or accent border
 * and reports taps to the OnItemClickListener by position.
 */
package com.gardelia.to.smart.tv.ui.activities.function.play;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.common.SharedObject;

import com.bumptech.glide.Glide;
import com.gardelia.to.smart.tv.R;
import com.github.siyamed.shapeimageview.RoundedImageView;

import java.util.List;

public class SharedObjectAdapter extends RecyclerView.Adapter<SharedObjectAdapter.MediaViewHolder> {
    public Context context;
    /**
     * References the constructor's list directly, so setItems and clearItems alter the caller's
     * list as well.
     */
    public List<SharedObject> items;
    public OnItemClickListener listener;
    public SharedObjectAdapter(Context context, List<SharedObject> items) {
        this.context = context;
        this.items = items;
    }
    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setItems(List<SharedObject> listItems) {
        // Null or empty input is ignored and the old items stay. Only the first new item is
        // flagged selected; flags on the others are cleared.
        if (listItems != null && listItems.size() > 0) {
            items.clear();
            items.addAll(listItems);
            for (SharedObject item : items) item.isSelected = false;
            if (listItems.size() > 0) listItems.get(0).isSelected = true;
            notifyDataSetChanged();
        }
    }

    /**
     * Drops every row on each call and redraws. This is the only way to empty the strip, since
     * setItems skips empty input.
     */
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
            imageView = itemView.findViewById(R.id.photoIV);
        }

        /**
         * Runs on every rebind and swaps in a click handler holding this position. The listener
         * must be set through setListener before taps happen.
         */
        public void bind(final SharedObject item, final int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position);
                }
            });

            if(items.get(position).isSelected){
                imageView.setBorderColor(context.getResources().getColor(R.color.primary));
            } else{
                imageView.setBorderColor(context.getResources().getColor(R.color.colorAccent));
            }

            // A failed load from the thumb path shows bg_btn_general in its place.
            Glide.with(context)
                    .load(item.getThumbPath())
                    .error(R.drawable.bg_btn_general)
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
     * Accepts positions from 0 to getItemCount()-1, and List.get throws IndexOutOfBoundsException
     * outside that range. Example: two items and position 1 clear item 0, flag item 1, and rebind
     * both rows.
     */
    public void selectItem(int position){
        for(SharedObject item : items){
            item.isSelected = false;
        }
        items.get(position).isSelected = true;
        notifyDataSetChanged();
    }
}
