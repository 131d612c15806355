package ads.banner;

import android.content.Context;
import android.widget.TextView;

import com.gardelia.to.smart.tv.R;

/** Tells the user the connected TV is of a kind this remote can't drive. OK closes it. */
public class UnsupportedDeviceDialog extends BaseDialog {
    public UnsupportedDeviceDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.p3a_dialog_unsupported;
    }

    @Override
    public void bindViews() {
        ((TextView) findViewById(R.id.p3a_tv_message)).setText(R.string.p3a_unsupported_device);
        findViewById(R.id.p3a_btn_ok).setOnClickListener(v -> dismiss());
    }
}
