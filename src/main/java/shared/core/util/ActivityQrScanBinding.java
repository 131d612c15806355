package shared.core.util;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.budiyev.android.codescanner.CodeScannerView;
import com.gardelia.to.smart.tv.R;

/** Binding of layout au (the QR scan screen); it has no variables. */
public class ActivityQrScanBinding extends ViewDataBinding {
    public final View layoutBack;
    public final CodeScannerView abt;

    public ActivityQrScanBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        layoutBack = root.findViewById(R.id.layoutBack);
        abt = root.findViewById(R.id.abt);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
