/*
 * Lists VideoItem streams in a RecyclerView using the platform two-line row, with the quality on
 * the first line and the title on the second. A tapped row's position goes to the Listener.
 * updateItems swaps in a new list reference and redraws every row, so later changes to the old
 * list no longer show.
 */
package ads.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** The qualities of the video on the page (VideoOptionsSheet); a tap reports the row's position. */
public class VideoOptionsAdapter extends RecyclerView.Adapter<VideoOptionsAdapter.ViewHolder> {
    private final Context context;
    private ArrayList<VideoItem> items;
    private final Listener listener;

    public interface Listener {
        void onItemClick(int position);
    }

    public VideoOptionsAdapter(Context context, ArrayList<VideoItem> items, Listener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public void updateItems(ArrayList<VideoItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // simple_list_item_2 holds text1 and text2, which ViewHolder looks up once per inflated
        // row rather than on every bind.
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VideoItem item = items.get(position);
        holder.quality.setText(item.getQuality());
        holder.title.setText(item.getTitle());
        // getAdapterPosition is read when the tap happens, not captured at bind time, so a row
        // that moved since binding reports its current index.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView quality;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            quality = itemView.findViewById(android.R.id.text1);
            title = itemView.findViewById(android.R.id.text2);
        }
    }
}
