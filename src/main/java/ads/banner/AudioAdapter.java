/*
 * Shows a list of MediaAudio rows, each with the song title and a duration formatted by
 * ActivityTransition.formatDuration, and reports row clicks to the listener by bound position. The
 * adapter keeps the list it was given rather than a copy, so when the owner changes items it must
 * also notify the adapter itself.
 */
package ads.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.models.MediaAudio;

import java.util.ArrayList;

/** Lists songs with their title and length, and reports clicks by position. */
public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.AudioViewHolder> {
    public Context context;
    public ArrayList<MediaAudio> items;
    public OnItemClickListener listener;

    public AudioAdapter(Context context, ArrayList<MediaAudio> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public AudioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AudioViewHolder(LayoutInflater.from(context).inflate(R.layout.media_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AudioViewHolder holder, int position) {
        holder.title.setText(items.get(position).getSongTitle());
        // The duration goes to formatDuration as milliseconds: 185000 shows as 3:05, and 3725000
        // as 1:02:05.
        holder.duration.setText(ActivityTransition.formatDuration(items.get(position).getDuration()));
        // Each bind sets a new click handler for the row; with a null listener a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class AudioViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView duration;

        public AudioViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_title_2);
            duration = itemView.findViewById(R.id.item_duration_2);
        }
    }
}
