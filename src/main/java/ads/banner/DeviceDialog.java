package ads.banner;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.connectsdk.TVConnectController;

/**
 * Shows the connected TV's name with Disconnect and Cancel. Disconnect drops the connection through
 * TVConnectController, then tells the listener; Cancel only tells the listener. The five listener
 * names the screens use are one callback.
 */
public class DeviceDialog extends Dialog {

    public interface OnActionListener {
        void cancel();

        void disconnect();
    }

    public interface Listener extends OnActionListener {
    }

    public interface Callback extends OnActionListener {
    }

    public interface DeviceCallback extends OnActionListener {
    }

    public interface DeviceDialogListener extends OnActionListener {
    }

    private OnActionListener listener;

    public DeviceDialog(Activity activity, String deviceName) {
        super(activity);
        setContentView(R.layout.dialog_device);
        ((TextView) findViewById(R.id.tv_device_name)).setText(deviceName);
        findViewById(R.id.btn_disconnect).setOnClickListener(v -> {
            TVConnectController.getInstance().disconnect();
            if (listener != null) listener.disconnect();
        });
        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            if (listener != null) listener.cancel();
        });
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }

    public void setCallback(OnActionListener listener) {
        this.listener = listener;
    }
}
