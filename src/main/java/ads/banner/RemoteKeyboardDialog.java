/*
 * Dialog that forwards what the user types into an EditText to a remote device as key presses.
 * bindViews wires the close button, a link that opens an external video, and the input listeners.
 * Each text change is compared with typedText, the text already forwarded, and turned into literal
 * key requests or backspace requests. Each request targets the device URL from CommandHelper and
 * runs as a RequestTask keypress with empty callbacks. onStart focuses the field and raises the
 * soft keyboard.
 */
package ads.banner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.connectsdk.util.CommandHelper;
import com.connectsdk.util.RequestCallback;
import com.connectsdk.util.RequestTask;
import com.connectsdk.util.RokuRequestTypes;

import java.util.ArrayDeque;
import java.util.Queue;

public class RemoteKeyboardDialog extends BaseDialog {

    public EditText inputField;
    public Button closeButton;
    public TextView youtubeLink;

    /**
     * Last text already forwarded; every onTextChanged diffs against it and then replaces it, so
     * it must stay in step with the field or keys are resent or lost.
     */
    public String typedText = "";

    public RemoteKeyboardDialog(Context context) {
        super(context);
    }

    @Override
    public void bindViews() {
        inputField = findViewById(R.id.keyboard_input);
        closeButton = findViewById(R.id.btn_close);
        youtubeLink = findViewById(R.id.youtube_link);

        // Обработчик для закрытия диалога
        closeButton.setOnClickListener(v -> dismiss());

        // Обработчик для клика по YouTube ссылке
        youtubeLink.setOnClickListener(v -> {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/3hAdzW2Xe8c"));
                // If no activity can handle the intent, startActivity throws; the catch keeps the
                // click from crashing the dialog.
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Runs after the findViewById calls because the listeners are attached to inputField.
        setupListeners();
    }

    public final void setupListeners() {
        inputField.setOnEditorActionListener((v, actionId, event) -> {
            // Only a DONE action whose key event is a DEL press is consumed; other actions fall
            // through to default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE && event != null && event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                pressBackspace();
                return true;
            }
            return false;
        });

        inputField.setOnKeyListener((v, keyCode, event) -> {
            // Consuming a DEL press stops the field from deleting a character itself, so the
            // backspace reaches the device without triggering onTextChanged.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                pressBackspace();
                return true;
            }
            if (event.getAction() == KeyEvent.KEYCODE_DEL) {
                pressBackspace();
                return true;
            }
            return false;
        });

        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String singleChar;
                String newText = s.toString();
                // Positive when characters were added and negative when removed; for example, "ab"
                // to "abc" gives 1 and "abcd" to "ab" gives -2.
                int diff = newText.length() - typedText.length();

                // Clearing the field sends one backspace per forwarded character, resets
                // typedText, then sends one more; for example, clearing "abc" sends four.
                if (newText.equals("")) {
                    int len = typedText.length() - newText.length();
                    for (int i = 0; i < len; i++) {
                        pressBackspace();
                    }
                    typedText = newText;
                    pressBackspace();
                    return;
                }

                // Multi-character insertions send only the added part,
                // e.g. "ab" to "abcd" sends "cd".
                if (diff > 1) {
                    String removedText = newText.replace(typedText, "");
                    typedText = newText;
                    sendKey(newText.substring(start + before, start + count));  // Отправляем добавленный текст за раз
                    return;
                }

                // A shrink sends one backspace per removed character, e.g. "abcd" to
                // "ab" sends two; otherwise the last changed character is sent.
                singleChar = null;
                // count is the number of characters inserted at start, so start + count - 1 is the
                // last one; typing "c" after "ab" gives start 2, count 1 and sends "c".
                if (count > 0) {
                    singleChar = newText.substring(start + count - 1, start + count); // Последний символ
                }
                // A shorter text overrides any captured character, so a replacement that shrinks
                // the text sends only backspaces.
                if (typedText.length() > newText.length()) {
                    singleChar = "BACKSPACE";
                }

                // typedText is updated before sending, so the next change diffs against the new
                // text even if a request fails.
                typedText = newText;
                if (singleChar != null) {
                    if (singleChar.equals("BACKSPACE")) {
                        for (int i = 0; i < -diff; i++) {
                            pressBackspace();
                        }
                    } else {
                        // Заменяем пробелы на %20
                        singleChar = singleChar.equals(" ") ? "%20" : singleChar;
                        sendKey(singleChar); // Отправляем обычный символ
                    }
                }
            }
        });
    }

    public final void pressBackspace() {
        // Sends one BACKSPACE keypress to the device URL; both callbacks are empty, so results and
        // errors are dropped silently.
        String query = CommandHelper.getDeviceURL(context);
        KeyRequest request = new KeyRequest(query, RokuKey.BACKSPACE.getValue());
        RequestWrapper req = new RequestWrapper(request, null);
        RequestTask task = new RequestTask(req, new RequestCallback() {
            @Override
            public void requestResult(RokuRequestTypes requestType, RequestTask.Result code) {

            }
            @Override
            public void onErrorResponse(RequestTask.Result result) {

            }
        });

        task.execute(RokuRequestTypes.keypress);
    }

    public final void sendKey(String key) {
        String query = CommandHelper.getDeviceURL(context);

        // The whole string goes out in one request, prefixed with the LIT_ key value, so
        // multi-character insertions are not split into separate keys.
        KeyRequest request = new KeyRequest(query, RokuKey.LIT_.getValue() + key);
        RequestWrapper req = new RequestWrapper(request, null);

        Queue<String> keyQueue = new ArrayDeque<>();

        new StringBuilder().append("OK1: ").append(RokuKey.LIT_.getValue()).append(key);

        RequestTask task = new RequestTask(req, new RequestCallback() {
            @Override
            public void requestResult(RokuRequestTypes requestType, RequestTask.Result code) {
                new StringBuilder().append("OK2: ").append(RokuKey.LIT_.getValue()).append(key);
            }
            @Override
            public void onErrorResponse(RequestTask.Result result) {
            }
        });
        task.execute(RokuRequestTypes.keypress);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        showKeyboard(inputField);
    }

    public final void showKeyboard(final View view) {
        // If the view cannot take focus, no keyboard is requested; otherwise the request is
        // deferred 100 ms and focus is requested again just before showSoftInput.
        if (view.requestFocus()) {
            final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.requestFocus();
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            }, 100);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.roku_keyboard_dialog;
    }
}
