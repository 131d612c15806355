package ads.banner;

import android.app.Activity;
import android.app.Dialog;

import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.utils.subs.AppSharePre;

/** The Fire TV guide's first popup: how to allow this phone's ADB link on the TV. OK marks it answered. */
public class AskPopupDialog extends Dialog {
    public AskPopupDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.p3b_dialog_ask_popup);
        findViewById(R.id.p3b_btn_ask_ok).setOnClickListener(v -> {
            AppSharePre.getInstance().putValue(PrefKeys.KEY_ASK_POPUP, true);
            dismiss();
        });
    }
}
