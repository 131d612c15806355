/*
 * A dialog that collects free-text feedback and, on send, emails it with the app's version code
 * appended. getLayoutId names the layout, and initViews binds the input and both buttons and
 * registers this dialog as their click listener. onClick tells the buttons apart by reference.
 */
package ads.banner;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class FeedbackDialog2 extends BaseDialog implements View.OnClickListener {


    public TextView sendButton;
    public TextView cancelButton;
    public EditText feedbackInput;
    public Context appContext;

    public FeedbackDialog2(Context context) {
        super(context);
        // The application context is kept, and the toasts, the package lookup and the email call
        // below all use it.
        this.appContext = context.getApplicationContext();
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_feedback;
    }

    @Override
    public void initViews() {
        bindViews();
    }

    public final void bindViews() {
        feedbackInput = findViewById(R.id.feedback_input);
        cancelButton = findViewById(R.id.cancel_button);
        sendButton = findViewById(R.id.send_button);
        sendButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (v == sendButton) {

            // Any exception while building or sending the message is printed and swallowed, so the
            // dialog stays open.
            try {

                // Empty text only shows a toast and leaves the dialog open; whitespace-only text
                // is not empty and gets sent.
                if (feedbackInput.getText().toString().isEmpty()) {
                    Toast.makeText(appContext, "Feedback is empty", Toast.LENGTH_LONG).show();
                } else {
                    PackageInfo pinfo = null;
                    try {
                        // A failed lookup leaves pinfo null, so the version code falls back to 0
                        // instead of aborting the send.
                        pinfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    int versionNumber = pinfo != null ? pinfo.versionCode : 0;

                    // Example: input "Hi" with version 12 yields "Hi", two newlines, a dashed
                    // divider, then " Version Code:12".
                    String emailContent = feedbackInput.getText().toString() +  "\n\n ---------------------- \n Version Code:" +versionNumber;

                    FeedbackSender.sendEmail(appContext, "support@feedback.example", emailContent);

                    Toast.makeText(appContext, "Thank you for sharing your feedback", Toast.LENGTH_SHORT).show();

                    dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == cancelButton) {
            dismiss();
        }

    }
}
