/*
 * Shows each media item's file as a Glide-loaded image in a RecyclerView and forwards clicks to an
 * OnItemClickListener. The adapter keeps the caller's list itself, not a copy, and updateItems
 * empties and refills that same list before redrawing every row. Each bound row loads its image
 * from the item's media path as a local file URI.
 */
package ads.banner.common;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ads.banner.OnItemClickListener;

import com.bumptech.glide.Glide;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.models.MediaObject;
import com.github.siyamed.shapeimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;

/** Photo grid of DetailMediaActivity: one thumbnail per item, clicks reported by position. */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
    public Context context;
    public ArrayList<MediaObject> items;
    public OnItemClickListener listener;

    public PhotoAdapter(Context context, ArrayList<MediaObject> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public void updateItems(ArrayList<MediaObject> newItems) {
        // The list given at construction is changed in place, so the adapter and whoever passed
        // that list both see the new contents.
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        Glide.with(context).load(Uri.fromFile(new File(items.get(position).getMediaPath()))).into(holder.imageView);
        // The listener is checked when the tap happens, so while it is null, taps are ignored.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView imageView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            // R.id.photoIV must exist in item_photo as a RoundedImageView for the field assignment
            // to hold.
            imageView = itemView.findViewById(R.id.photoIV);
        }
    }
}
