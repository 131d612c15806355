package ads.banner;

import android.app.Activity;
import android.app.AlertDialog;

import com.gardelia.to.smart.tv.R;

/** Asks before leaving a browser screen (the screen's name is given); OK calls onExit. */
public class ExitDialog extends AlertDialog {
    private Listener listener;

    public interface Listener {
        void onExit();
    }

    public ExitDialog(Activity activity, String screen) {
        super(activity);
        setMessage(activity.getString(R.string.p5_exit_message));
        setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok), (dialog, which) -> {
            if (listener != null) listener.onExit();
        });
        setButton(BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), (dialog, which) -> dismiss());
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
