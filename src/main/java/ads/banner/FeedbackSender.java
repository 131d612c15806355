package ads.banner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Sends feedback as an e-mail through the user's mail app and remembers that the user has rated. */
public final class FeedbackSender {
    public static final String PREFS = "feedback";
    public static final String KEY_RATED = "rated";

    private FeedbackSender() {
    }

    public static void sendFeedback(Context context, String email, String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void sendEmail(Context context, String email, String text) {
        sendFeedback(context, email, text);
    }

    public static void setRated(Context context, boolean rated) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_RATED, rated).apply();
    }
}
