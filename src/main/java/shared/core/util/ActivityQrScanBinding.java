package shared.core.util;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import ads.banner.ViewsOnlyBinding;

import com.budiyev.android.codescanner.CodeScannerView;
import com.gardelia.to.smart.tv.R;

/** Binding of layout au (the QR scan screen); it has no variables. */
public class ActivityQrScanBinding extends ViewsOnlyBinding {
    public final View layoutBack;
    public final CodeScannerView abt;

    public ActivityQrScanBinding(DataBindingComponent component, View root) {
        super(component, root);
        layoutBack = root.findViewById(R.id.layoutBack);
        abt = root.findViewById(R.id.abt);
    }
}
