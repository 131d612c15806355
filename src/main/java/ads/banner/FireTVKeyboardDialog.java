package ads.banner;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.ui.activities.function.remote.remotefiretv.RemoteFireTVFragment;

/**
 * Keyboard for the Fire TV: what is typed goes to the TV's focused field as ADB shell "input text" (added
 * characters) and "input keyevent 67" (one DEL per removed character), over the Fire TV remote's connection.
 */
public class FireTVKeyboardDialog extends Dialog {
    private String typedText = "";

    public FireTVKeyboardDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.p3b_dialog_keyboard);
        EditText input = findViewById(R.id.p3b_edt_keyboard);
        findViewById(R.id.p3b_btn_keyboard_close).setOnClickListener(v -> dismiss());
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int common = 0;
                while (common < text.length() && common < typedText.length() && text.charAt(common) == typedText.charAt(common)) {
                    common++;
                }
                for (int i = common; i < typedText.length(); i++) {
                    RemoteFireTVFragment.runShellCommand("input keyevent 67", getContext());
                }
                if (text.length() > common) {
                    // adb's "input text" takes %s for a space; the single quotes keep the shell from reading the text.
                    String added = text.substring(common).replace(" ", "%s").replace("'", "'\\''");
                    RemoteFireTVFragment.runShellCommand("input text '" + added + "'", getContext());
                }
                typedText = text;
            }
        });
    }
}
