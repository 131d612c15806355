/*
 * Binds the toolbar layout by hand: bind takes an already inflated root and looks up the back,
 * title, premium and connect views once, keeping them in final fields.
 */
package app.core.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.gardelia.to.smart.tv.R;

/** View binding of layout layout_toolbar. */
public class LayoutToolbarBinding implements ViewBinding {
    public final View root;
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final ImageView ivPremium;
    public final ImageView ivConnect;

    private LayoutToolbarBinding(View root) {
        this.root = root;
        // findViewById gives null for an id missing from root's tree, and nothing here checks it,
        // so the field would just stay null.
        ivBack = root.findViewById(R.id.ivBack);
        tvTitle = root.findViewById(R.id.tvTitle);
        ivPremium = root.findViewById(R.id.ivPremium);
        ivConnect = root.findViewById(R.id.ivConnect);
    }

    /**
     * Does no inflating, so root must be the toolbar root or an ancestor that holds these ids.
     */
    public static LayoutToolbarBinding bind(View root) {
        return new LayoutToolbarBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
