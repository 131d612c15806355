package ads.banner;

import android.app.AlertDialog;
import android.content.Context;

import com.gardelia.to.smart.tv.R;

/** Says no video was found on the page and offers to look again; Retry calls onRetry. */
public class RetryDialog extends AlertDialog {
    public interface Listener {
        void onRetry();
    }

    public RetryDialog(Context context, Listener listener) {
        super(context);
        setMessage(context.getString(R.string.p5_retry_message));
        setButton(BUTTON_POSITIVE, context.getString(R.string.p5_retry), (dialog, which) -> listener.onRetry());
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> dismiss());
    }
}
