/*
 * Builds an alert with OK and Cancel buttons that forward to the given ExitListener; the
 * constructor only sets it up, so the caller still calls show(), and either button also closes the
 * dialog.
 */
package app.shared.common;

import android.app.Activity;
import android.app.AlertDialog;

/** Asks before leaving a screen: OK calls onExit, Cancel calls cancel. */
public class ExitAdDialog extends AlertDialog {
    public static final int EXIT_TYPE = 1;

    public interface ExitListener {
        void onExit();

        void cancel();
    }

    public ExitAdDialog(Activity activity, int type, ExitListener listener) {
        super(activity);
        setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok), (dialog, which) -> listener.onExit());
        setButton(BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), (dialog, which) -> listener.cancel());
    }
}
