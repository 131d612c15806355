/*
 * A dialog with a text field and submit and cancel buttons that reports the outcome to an
 * InputCallback. onCreate sets a transparent window background, inflates the layout, binds the
 * views and wires both buttons. Submit passes the field's current text to onSubmit, cancel calls
 * cancel, and each then dismisses the dialog.
 */
package ads.banner;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class InputDialog extends Dialog {

    public Context context;

    public Button cancelButton;
    public Button submitButton;
    public EditText inputField;
    public InputCallback callback;

    public InputDialog(Context context
            , InputCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A transparent window background leaves only the inflated layout visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_input);

        inputField = findViewById(R.id.input_field);
        cancelButton = findViewById(R.id.cancel_button);
        submitButton = findViewById(R.id.submit_button);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null callback neither button does anything, and the dialog is not
                // dismissed either.
                if(callback != null) {
                    callback.cancel();
                    InputDialog.this.dismiss();
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null) {
                    // Text is passed exactly as typed, including an empty string; nothing is
                    // trimmed or validated.
                    String inputCode = inputField.getText().toString();
                    callback.onSubmit(inputCode);
                    InputDialog.this.dismiss();
                }
            }
        });

    }


    /**
     * On each button press, onSubmit or cancel runs before the dialog is dismissed.
     */
    public interface InputCallback {
        void onSubmit(String text);
        void cancel();
    }
}
