/*
 * Shows a list of ObjectLanguage in item_language rows and reports taps to one listener. It never
 * changes the selection itself, so the listener must update the items and refresh the list for the
 * mark to move.
 */
package app.common.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.models.ObjectLanguage;

import java.util.ArrayList;
import java.util.List;

/** Rows of the language picker: flag, name and a mark on the selected one; a tap reports its position. */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int index, ObjectLanguage item);
    }

    public final Context context;
    public List<ObjectLanguage> items;
    /**
     * May stay null, and taps are then ignored.
     */
    public OnItemClickListener onItemClickListener;

    public LanguageAdapter(Context context, List<ObjectLanguage> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<ObjectLanguage> items) {
        // Copies the list so later edits to the caller's list do not change the rows without a
        // notify.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ObjectLanguage item = items.get(position);
        holder.flag.setImageResource(item.getFlag());
        holder.name.setText(item.getName());
        // The radio button only mirrors isSelected; checking it here does not update the model.
        holder.selected.setChecked(item.isSelected());
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time rather than captured at bind, so a row that has moved reports its
            // current index; NO_POSITION, while the row is being removed, is skipped.
            int index = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && index != RecyclerView.NO_POSITION) {
                // The listener field is read on each tap, so a listener set after binding still
                // receives taps.
                onItemClickListener.onItemClick(index, items.get(index));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView flag;
        public final TextView name;
        public final RadioButton selected;

        public ViewHolder(View view) {
            super(view);
            flag = view.findViewById(R.id.img_language_flag);
            name = view.findViewById(R.id.tv_language_name);
            selected = view.findViewById(R.id.rb_language_selected);
        }
    }
}
