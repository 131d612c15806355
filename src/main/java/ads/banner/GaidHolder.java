/*
 * Lazily creates one shared holder that caches a gaid string; loadGaid fills the cache on first
 * use. setGaid changes only the cached field, while saveGaid only passes a non-empty value on
 * under the key "gaid".
 */
package ads.banner;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.c_2;
import com.bytedance.sdk.openadsdk.core.m;

public class GaidHolder {

    public volatile static GaidHolder instance ;
    public String gaid = "";

    /**
     * Double-checked locking; volatile on instance makes the unlocked fast path see a fully built
     * object.
     */
    public static GaidHolder getInstance() {
        if(instance != null) return instance;

        synchronized (GaidHolder.class) {
            if(instance == null) {
                instance = new GaidHolder();

            }
        }

        return instance;
    }

    /**
     * Returns "" whenever m.c().r("gaid") is false, without touching the cache. Otherwise a
     * non-empty cached value is reused, and an empty one is fetched again for the key "gaid".
     */
    public String loadGaid() {
        if (m.c().r("gaid")) {
            if(!TextUtils.isEmpty(gaid)) return gaid;

            gaid = c_2.a(m.a()).b("gaid", "");
            return  gaid;
        }

        return "";
    }

    public static void saveGaid(String gaid) {
        if (TextUtils.isEmpty(gaid)) {
            return;
        }
        c_2.a(m.a()).a("gaid", gaid);
    }

    public void setGaid(String gaid) {
        this.gaid = gaid;
    }


}
