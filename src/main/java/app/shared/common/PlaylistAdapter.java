/*
 * Shows each IPTVObject's name over its URL in the platform's two-line row. A tap checks the TV
 * connection at that moment: with none it opens SearchTVActivity, otherwise it writes the channel
 * into the shared ManagerDataPlay object and starts CastMediaActivity with no extras, so those
 * fields are the only hand-over.
 */
package app.shared.common;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.ManagerDataPlay;
import com.connectsdk.TVConnectController;
import com.gardelia.to.smart.tv.models.IPTVObject;
import com.gardelia.to.smart.tv.ui.activities.function.connect.SearchTVActivity;
import com.gardelia.to.smart.tv.ui.activities.function.play.CastMediaActivity;

import java.util.ArrayList;

/** The channels of a playlist; a tap casts the channel as IPTV, or opens the TV search when none is connected. */
public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.ViewHolder> {
    private final ArrayList<IPTVObject> items;
    private final Activity activity;

    public PlaylistAdapter(ArrayList<IPTVObject> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        IPTVObject item = items.get(position);
        holder.name.setText(item.getName());
        holder.url.setText(item.getUrl());
        holder.itemView.setOnClickListener(v -> {
            // Checked at tap time, not bind time, so a connection made while the list is open
            // counts.
            if (!TVConnectController.getInstance().isConnected()) {
                SearchTVActivity.launch(activity);
                return;
            }
            // All five fields are set before startActivity, since the next screen gets the channel
            // only through this shared object.
            ManagerDataPlay.getInstance().typeCast = CastMediaActivity.typeIptv;
            ManagerDataPlay.getInstance().titleCast = item.getName();
            ManagerDataPlay.getInstance().pathCast = item.getUrl();
            ManagerDataPlay.getInstance().thumbCast = item.getTvgLogo();
            // The holder's current adapter position rather than the bound one, which can be stale
            // after the list changes; it is -1 (NO_POSITION) if the row was removed.
            ManagerDataPlay.getInstance().currentPosCast = holder.getAdapterPosition();
            activity.startActivity(new Intent(activity, CastMediaActivity.class));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView url;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(android.R.id.text1);
            url = itemView.findViewById(android.R.id.text2);
        }
    }
}
