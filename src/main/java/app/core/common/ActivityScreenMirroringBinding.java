/*
 * Inflates layout ax and holds its toolbar and three buttons, each found once by id; instances are
 * built only through inflate.
 */
package app.core.common;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.gardelia.to.smart.tv.R;

/** View binding of layout ax (the MJPEG mirroring screen). */
public class ActivityScreenMirroringBinding implements ViewBinding {
    public final View root;
    public final LayoutToolbarBinding toolbar;
    public final View btnInfo;
    public final View btnCastTv;
    public final View btnStream;

    private ActivityScreenMirroringBinding(View root) {
        this.root = root;
        // The toolbar include gets its own binding, so its views are reached through this.toolbar.
        toolbar = LayoutToolbarBinding.bind(root.findViewById(R.id.toolbar));
        btnInfo = root.findViewById(R.id.btn_info);
        btnCastTv = root.findViewById(R.id.btn_cast_tv);
        btnStream = root.findViewById(R.id.btn_stream);
    }

    public static ActivityScreenMirroringBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is not attached and gets its layout params when the caller adds
        // it, as setContentView does.
        return new ActivityScreenMirroringBinding(inflater.inflate(R.layout.ax, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
