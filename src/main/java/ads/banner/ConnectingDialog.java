package ads.banner;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.gardelia.to.smart.tv.R;

/** "Connecting to <address> …" with a spinner, shown while the Fire TV remote opens its ADB link. */
public class ConnectingDialog extends Dialog {
    public ConnectingDialog(Activity activity, String address) {
        super(activity);
        setContentView(R.layout.p3b_dialog_connecting);
        ((TextView) findViewById(R.id.p3b_tv_connecting)).setText(activity.getString(R.string.p3b_connecting, address));
    }
}
