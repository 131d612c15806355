package ads.banner;

import android.content.Context;

/** The app's dependency holder, built once by AppComponentFactory at start; nothing asks it for anything yet. */
public class AppComponent {
    public final Context context;

    public AppComponent(Context context) {
        this.context = context;
    }
}
