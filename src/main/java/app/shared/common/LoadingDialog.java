package app.shared.common;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** A spinner shown while a cast or a list load is under way. */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        setCancelable(true);
        setContentView(new ProgressBar(context));
    }
}
