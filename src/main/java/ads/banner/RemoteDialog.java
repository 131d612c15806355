/*
 * Shows a text field in a dialog and forwards each addition to the connected TV as text. typedText
 * remembers what has already been sent. When the field grows by appending, only the new suffix
 * goes to the device's TextInputControl.
 */
package ads.banner;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.connectsdk.TVConnectController;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.TextInputControl;
import com.gardelia.to.smart.tv.R;

/**
 * Keyboard of the LG remote: characters added in the field are typed into the TV's focused field through the
 * connected device's TextInputControl.
 */
public class RemoteDialog extends Dialog {
    /**
     * Text already sent, compared with the field after each edit.
     */
    private String typedText = "";

    public RemoteDialog(Activity activity) {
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
                ConnectableDevice device = TVConnectController.getInstance().getConnectableDevice();
                // With no device, or a device without text input, nothing is sent.
                TextInputControl textInput = device != null ? device.getCapability(TextInputControl.class) : null;
                // Only pure appends are sent. Typing "ab" after "a" sends "b". Deleting, or
                // editing in the middle, sends nothing.
                if (textInput != null && text.length() > typedText.length() && text.startsWith(typedText)) {
                    textInput.sendText(text.substring(typedText.length()));
                }
                // typedText is updated even when nothing was sent, so the next append is measured
                // from the current text.
                typedText = text;
            }
        });
    }
}
