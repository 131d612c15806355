/*
 * Binds each saved IPTVlink to the platform's two-line list row, link on top and date below, and
 * starts ListIPTVActivity for the tapped entry. The list is the caller's own and is read at bind
 * and count time, so the caller must call a notify method before a change to it shows.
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

import com.gardelia.to.smart.tv.models.IPTVlink;
import com.gardelia.to.smart.tv.ui.activities.function.ListIPTVActivity;

import java.util.ArrayList;

/** The saved IPTV links (link and date); a tap opens the link's channel list. */
public class LinkAdapter extends RecyclerView.Adapter<LinkAdapter.ViewHolder> {
    private final ArrayList<IPTVlink> links;
    private final Activity activity;

    public LinkAdapter(ArrayList<IPTVlink> links, Activity activity) {
        this.links = links;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // simple_list_item_2 supplies the text1 and text2 views that ViewHolder looks up.
        return new ViewHolder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        IPTVlink link = links.get(position);
        holder.link.setText(link.getLink());
        holder.date.setText(link.getDate());
        // The listener captures this row's IPTVlink, so a recycled row gets a fresh listener on
        // each bind.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, ListIPTVActivity.class);
            // The key must match the one ListIPTVActivity reads to get the link text.
            intent.putExtra("data_iptv", link.getLink());
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return links.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView link;
        final TextView date;

        ViewHolder(View itemView) {
            super(itemView);
            link = itemView.findViewById(android.R.id.text1);
            date = itemView.findViewById(android.R.id.text2);
        }
    }
}
