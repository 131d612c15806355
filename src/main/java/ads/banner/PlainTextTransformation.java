package ads.banner;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Subclasses the password method but returns the text unchanged, so the field shows plain
 * characters.
 */
public class PlainTextTransformation extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // Original text in the TextView is returned here
        return source;
    }
}
