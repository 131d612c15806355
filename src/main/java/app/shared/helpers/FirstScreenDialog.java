package app.shared.helpers;

import android.app.Activity;
import android.app.Dialog;

import com.gardelia.to.smart.tv.R;

/**
 * Shown while the TV asks its user to accept this phone on the TV screen; Cancel drops the
 * connection attempt.
 */
public class FirstScreenDialog extends Dialog {

    public interface FirstScreenListener {
        void onDisconnect();
    }

    public FirstScreenDialog(Activity activity, FirstScreenListener listener) {
        super(activity);
        setContentView(R.layout.dialog_first_screen);
        setCancelable(false);
        findViewById(R.id.btn_first_screen_cancel).setOnClickListener(v -> {
            dismiss();
            listener.onDisconnect();
        });
    }
}
