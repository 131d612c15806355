/*
 * Only passes the row view up to RecyclerView.ViewHolder, which keeps it as itemView.
 */
package ads.banner;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Row holder of a BaseMediaAdapter. */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
