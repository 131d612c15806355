/*
 * Holds the views of the web-mirroring screen, each looked up by id once when the binding is
 * built.
 */
package ads.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.gardelia.to.smart.tv.R;

/** Binding of layout activity_sm_web (mirroring to a web browser); its views only, no variables. */
public class SmWebBinding extends ViewsOnlyBinding {
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final TextView tvUrl;
    public final Button btnStart;

    public SmWebBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Each field is filled by findViewById on the root, so it is null if the layout lacks that
        // id.
        ivBack = root.findViewById(R.id.ivBack);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvUrl = root.findViewById(R.id.tvUrl);
        btnStart = root.findViewById(R.id.btnStart);
    }

    public static SmWebBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller has to place the root view.
        return DataBindingUtil.inflate(inflater, R.layout.activity_sm_web, null, false);
    }
}
