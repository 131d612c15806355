package ads.banner;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.models.ObjectLanguage;
import com.gardelia.to.smart.tv.utils.subs.AppSharePre;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings language list. Picking a language saves its code
 * (AppSharePre key_language, applied by BaseActivity) and tells the listener.
 */
public class LanguageDialog {

    public interface LanguageDialogListener {
        void onLanguageSelected(ObjectLanguage objectLanguage);
    }

    public final Activity activity;
    public LanguageDialogListener listener;

    public LanguageDialog(Activity activity) {
        this.activity = activity;
    }

    public void setListener(LanguageDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        List<ObjectLanguage> languages = new ArrayList<>();
        languages.add(new ObjectLanguage(activity.getString(R.string.lag_english), "en", 0));
        languages.add(new ObjectLanguage(activity.getString(R.string.lag_portuguese), "pt", 0));
        languages.add(new ObjectLanguage(activity.getString(R.string.lag_french), "fr", 0));
        languages.add(new ObjectLanguage(activity.getString(R.string.lag_spanish), "es", 0));
        languages.add(new ObjectLanguage(activity.getString(R.string.lag_russian), "ru", 0));
        languages.add(new ObjectLanguage(activity.getString(R.string.lag_turkish), "tr", 0));
        languages.add(new ObjectLanguage(activity.getString(R.string.lag_indonesian), "in", 0));
        languages.add(new ObjectLanguage(activity.getString(R.string.lag_italy), "it", 0));
        languages.add(new ObjectLanguage(activity.getString(R.string.lag_german), "de", 0));
        languages.add(new ObjectLanguage(activity.getString(R.string.lag_hindi), "hi", 0));
        languages.add(new ObjectLanguage(activity.getString(R.string.lag_norwegian), "no", 0));
        languages.add(new ObjectLanguage(activity.getString(R.string.lag_finnish), "fi", 0));
        languages.add(new ObjectLanguage(activity.getString(R.string.lag_vn), "vi", 0));

        // The first start saves "" for English, so anything not in the list marks English.
        String current = AppSharePre.getInstanceFor(activity).getLanguage();
        int checked = 0;
        String[] names = new String[languages.size()];
        for (int i = 0; i < languages.size(); i++) {
            names[i] = languages.get(i).getName();
            if (languages.get(i).getKey().equals(current)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    dialog.dismiss();
                    ObjectLanguage language = languages.get(which);
                    AppSharePre.getInstanceFor(activity).setLanguage(language.getKey());
                    if (listener != null) {
                        listener.onLanguageSelected(language);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
