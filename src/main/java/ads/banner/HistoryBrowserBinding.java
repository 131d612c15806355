package ads.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.gardelia.to.smart.tv.R;

/** Binding of layout activity_history_browser (the web cast history screen); it has no variables. */
public class HistoryBrowserBinding extends ViewsOnlyBinding {
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final RecyclerView recyclerView;

    public HistoryBrowserBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivBack = root.findViewById(R.id.ivBack);
        tvTitle = root.findViewById(R.id.tvTitle);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    public static HistoryBrowserBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_history_browser, null, false);
    }
}
