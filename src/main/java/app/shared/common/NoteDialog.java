package app.shared.common;

import android.app.AlertDialog;
import android.content.Context;

import com.gardelia.to.smart.tv.R;

/** The one-time note of the IPTV screen: what kind of link to add. */
public class NoteDialog extends AlertDialog {
    public NoteDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.p5_iptv_note));
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> dismiss());
    }
}
