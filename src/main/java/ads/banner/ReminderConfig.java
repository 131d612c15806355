/*
 * Reminder settings parsed from the JSON string that AppSharePre returns from getSubConfig: an
 * hour, a minute and a list of NotiItem texts.
 */
package ads.banner;

import android.content.Context;

import com.gardelia.to.smart.tv.utils.subs.AppSharePre;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReminderConfig {

    /**
     * Stays 0 when the JSON has no hour key; minute works the same way.
     */
    public int hour;
    public int minute;
    /**
     * Starts empty and is replaced, not appended to, when the JSON has a noti array.
     */
    public ArrayList<NotiItem> notifications = new ArrayList<>();

    /**
     * Reads hour, minute and notification texts from the stored JSON config.
     * Returns null if the config can't be parsed.
     */
    public static ReminderConfig load(Context ctx){
        String url = AppSharePre.getInstanceFor(ctx).getSubConfig();
        ReminderConfig config = null;
        try {
            // Example: {"hour":9,"noti":[{"title":"A"}]} yields hour 9, minute 0 and one NotiItem
            // titled A whose description is never set.
            JSONObject jcf = new JSONObject(url);

            config = new ReminderConfig();
            if(jcf.has("hour")) config.setHour(jcf.getInt("hour"));
            if(jcf.has("minute")) config.setMinute(jcf.getInt("minute"));

            // Any JSONException, such as a non-integer hour or a non-object array element,
            // discards the partly built config and leads to the null return.
            if(jcf.has("noti")){
                ArrayList<NotiItem> items = new ArrayList<>();
                JSONArray jar = jcf.getJSONArray("noti");
                for (int i = 0; i < jar.length(); i++) {
                    JSONObject jobject = jar.getJSONObject(i);

                    NotiItem nitem = new NotiItem();
                    if(jobject.has("title")) nitem.setTitle(jobject.getString("title"));
                    if(jobject.has("des")) nitem.setDescription(jobject.getString("des"));

                    items.add(nitem);
                }

                config.setNotifications(items);
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            return null;
        }
        return config;
    }

    public int getHour() {
        return this.hour;
    }

    public int getMinute() {
        return this.minute;
    }

    public ArrayList<NotiItem> getNotifications() {
        return this.notifications;
    }

    public void setHour(int i) {
        this.hour = i;
    }

    public void setMinute(int i) {
        this.minute = i;
    }

    public void setNotifications(ArrayList<NotiItem> arrayList) {
        this.notifications = arrayList;
    }

}
