package app.shared.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.widget.EditText;

import com.gardelia.to.smart.tv.R;

/**
 * Asks for the pairing code the TV shows. numeric: a digits-only PIN (Connect SDK pairing); an
 * Android TV shows a code of hex letters and digits. OK hands the code on, Cancel cancels.
 */
public class PinDialog extends Dialog {

    public interface PinListener {
        void onPinEntered(String pin);

        void onCancel();
    }

    public PinDialog(Activity activity, boolean numeric, PinListener listener) {
        super(activity);
        setContentView(R.layout.dialog_pin);
        setCancelable(false);
        EditText input = findViewById(R.id.edt_pin);
        input.setInputType(numeric ? InputType.TYPE_CLASS_NUMBER
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        findViewById(R.id.btn_pin_ok).setOnClickListener(v -> {
            dismiss();
            listener.onPinEntered(input.getText().toString().trim());
        });
        findViewById(R.id.btn_pin_cancel).setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
        });
    }
}
