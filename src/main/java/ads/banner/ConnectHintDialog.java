package ads.banner;

import android.app.Activity;
import android.widget.TextView;

import com.gardelia.to.smart.tv.R;

/** Shown when Roku private listening starts: the TV's sound now plays on the phone. OK closes it. */
public class ConnectHintDialog extends BaseDialog {
    public ConnectHintDialog(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.p3a_dialog_connect_hint;
    }

    @Override
    public void bindViews() {
        ((TextView) findViewById(R.id.p3a_tv_message)).setText(R.string.p3a_connect_hint);
        findViewById(R.id.p3a_btn_ok).setOnClickListener(v -> dismiss());
    }
}
