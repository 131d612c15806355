/*
 * Binds a list of HowToUseItem to item_how_to_use rows, one per item, setting each row's text and
 * image resource.
 */
package app.common.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardelia.to.smart.tv.R;

import java.util.ArrayList;
import java.util.List;

/** The how-to steps, one row each: the step text above its picture. */
public class HowToUseAdapter extends RecyclerView.Adapter<HowToUseAdapter.ViewHolder> {
    public List<HowToUseItem> items;
    public final Context context;

    public HowToUseAdapter(List<HowToUseItem> items, Context context) {
        // Keeps the caller's list itself, so later changes to it appear after a notify; setItems
        // instead takes a copy.
        this.items = items;
        this.context = context;
    }

    public void setItems(List<HowToUseItem> items) {
        this.items = new ArrayList<>(items);
        // Redraws every row, since no finer change information is available.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent to get its layout params, but is not attached;
        // RecyclerView attaches it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_how_to_use, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HowToUseItem item = items.get(position);
        holder.text.setText(item.getText());
        holder.image.setImageResource(item.getImage());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;
        public final ImageView image;

        public ViewHolder(View view) {
            super(view);
            // Views are looked up once per holder and reused on each bind.
            text = view.findViewById(R.id.tv_how_to_use_step);
            image = view.findViewById(R.id.img_how_to_use_step);
        }
    }
}
