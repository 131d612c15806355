/*
 * Stores the app's settings and saved objects in one SharedPreferences file named by prefFileName,
 * opened in private mode (0) on every call. Simple values go in under fixed keys, while account
 * objects and the IPTV link list are turned into JSON with Gson on write and parsed back on read.
 * One shared instance holds the Context used for all of this, created on first request from either
 * the application's context or the caller's. Writes use apply, so they land in memory at once and
 * reach disk later.
 */
package com.gardelia.to.smart.tv.utils.subs;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;

import app.shared.common.PrefKeys;

import com.gardelia.to.smart.tv.MyApplication;
import com.gardelia.to.smart.tv.models.IPTVlink;
import com.gardelia.to.smart.tv.models.ObjectIDTest;
import com.gardelia.to.smart.tv.ui.activities.driver.CloudAccountDto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppSharePre {
    /**
     * Shared instance, created lazily by getInstance or getInstanceFor and never replaced.
     */
    public static AppSharePre instance;
    /**
     * Read on each call rather than cached, so changing it moves every later read and write to
     * another file.
     */
    public static String prefFileName = "app-content";
    public Context context;

    public AppSharePre(Context context) {
        this.context = context;
    }

    public static AppSharePre getInstance() {
        if (instance == null) {
            instance = new AppSharePre(MyApplication.getInstance4().getContext());
        }
        return instance;
    }

    public static AppSharePre getInstanceFor(Context context) {
        if (instance == null) {
            // Keeps the context of this first caller; a later call with another context still gets
            // this same instance.
            instance = new AppSharePre(context);
        }
        return instance;
    }

    /** Same as getInstanceFor (the name the Drive screen uses). */
    public static AppSharePre getInstance(Context context) {
        return getInstanceFor(context);
    }

    /** Casting is limited for tier-2 users (the user_tier2 flag), as the other cast screens check it. */
    public boolean isCastLimited() {
        return isUserTier2();
    }

    public void setYoutubeApiKey(String key) {
        SharedPreferences.Editor edit = context.getSharedPreferences(prefFileName, 0).edit();
        edit.putString("youtube_api_key", key);
        edit.apply();
    }

    /**
     * Chooses the reader by comparing type to the boxed classes, so a primitive class such as
     * int.class matches nothing and returns null, as do unsupported types; a missing key gives the
     * type's default: empty string, false, 0.0f, 0 or 0L.
     */
    public <T> T getValue(String key, Class<T> type) {
        if (type == String.class) {
            return (T) context.getSharedPreferences(prefFileName, 0).getString(key, "");
        }
        if (type == Boolean.class) {
            return (T) Boolean.valueOf(context.getSharedPreferences(prefFileName, 0).getBoolean(key, false));
        }
        if (type == Float.class) {
            return (T) Float.valueOf(context.getSharedPreferences(prefFileName, 0).getFloat(key, 0.0f));
        }
        if (type == Integer.class) {
            return (T) Integer.valueOf(context.getSharedPreferences(prefFileName, 0).getInt(key, 0));
        }
        if (type == Long.class) {
            return (T) Long.valueOf(context.getSharedPreferences(prefFileName, 0).getLong(key, 0));
        }
        return null;
    }


    public Account getDriverAccount() {
        String string = context.getSharedPreferences(prefFileName, 0).getString("ACCOUNT_DRIVER", "");
        // A missing or empty entry yields null rather than an Account; otherwise the JSON written
        // by setDriverAccount is parsed back.
        if (string == null || string.equalsIgnoreCase("")) {
            return null;
        }
        return new Gson().fromJson(string, new TypeToken<Account>() {
        }.getType());
    }


    /**
     * Reads the same user_tier2 flag as isUserTier2 and returns its opposite; both read false when
     * unset, so this one defaults to true.
     */
    public boolean isNotTier2() {
        return !context.getSharedPreferences(prefFileName, 0).getBoolean("user_tier2", false);
    }

    /**
     * Returns 0 until setFirstInstall runs, and SubSaleAlarm treats 0 as not yet recorded.
     */
    public long getFirstInstall() {
        return context.getSharedPreferences(prefFileName, 0).getLong("first_install", 0);
    }

    /**
     * addIptvLink appends the newest entry at the end, so reversing puts the newest first: stored
     * [A, B, C] comes back as [C, B, A].
     */
    public ArrayList<IPTVlink> getIptvLinksReversed() {
        String string = context.getSharedPreferences(prefFileName, 0).getString("iptv_list_link", null);
        if (string == null) {
            return new ArrayList<>();
        }
        ArrayList<IPTVlink> arrayList = (ArrayList) new Gson().fromJson(string, new TypeToken<ArrayList<IPTVlink>>() {
        }.getType());
        Collections.reverse(arrayList);
        return arrayList;
    }

    public ArrayList<IPTVlink> getIptvLinks() {
        String string = context.getSharedPreferences(prefFileName, 0).getString("iptv_list_link", null);
        // Nothing stored gives a new empty list, so addIptvLink can always append to the result.
        if (string == null) {
            return new ArrayList<>();
        }
        return (ArrayList) new Gson().fromJson(string, new TypeToken<ArrayList<IPTVlink>>() {
        }.getType());
    }

    public String getLanguage() {
        // Falls back to en when no language has been saved.
        return context.getSharedPreferences(prefFileName, 0).getString("key_language", "en");
    }

    public boolean isLanguageFirst() {
        return context.getSharedPreferences(prefFileName, 0).getBoolean("language_first", false);
    }

    public List<ObjectIDTest> getObjectIds() {
        String string = context.getSharedPreferences(prefFileName, 0).getString(PrefKeys.KEY_OBJECT_IDS, "");
        // Unlike the IPTV list readers, this returns null, not an empty list, when nothing is
        // stored, so callers must check for null.
        if (string == null || string.equalsIgnoreCase("")) {
            return null;
        }
        return new Gson().fromJson(string, new TypeToken<List<ObjectIDTest>>() {
        }.getType());
    }

    public boolean isShowFeedbackCast() {
        return context.getSharedPreferences(prefFileName, 0).getBoolean("show_feedback_cast", false);
    }

    public String getSubConfig() {
        return context.getSharedPreferences(prefFileName, 0).getString("sub_config", "");
    }

    /** The Drive screen's names for setDriverAccount, getDriverAccount and setCloudAccount. */
    public void saveAccount(Account account) {
        setDriverAccount(account);
    }

    public Account getAccount() {
        return getDriverAccount();
    }

    public void saveCloudAccount(CloudAccountDto cloudAccountDto) {
        setCloudAccount(cloudAccountDto);
    }

    /** The stored remote config (sub_config), as the Sony remote asks for it. */
    public String loadConfig() {
        return getSubConfig();
    }

    public boolean isMoreApp() {
        return context.getSharedPreferences(prefFileName, 0).getBoolean("more_app", false);
    }

    public boolean isUserTier2() {
        return context.getSharedPreferences(prefFileName, 0).getBoolean("user_tier2", false);
    }

    /**
     * Picks the editor method by the value's runtime type; a null or any other type writes
     * nothing, though apply still runs with an empty edit.
     */
    public <T> void putValue(String key, T value) {
        SharedPreferences.Editor edit = context.getSharedPreferences(prefFileName, 0).edit();
        if (value instanceof String) {
            edit.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            edit.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            edit.putFloat(key, (Float) value);
        } else if (value instanceof Integer) {
            edit.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            edit.putLong(key, (Long) value);
        }
        edit.apply();
    }

    public void setDriverAccount(Account account) {
        // Stored as Gson JSON under ACCOUNT_DRIVER, the key getDriverAccount parses.
        String json = new Gson().toJson(account);
        SharedPreferences.Editor editor = context.getSharedPreferences(prefFileName, 0).edit();
        editor.putString("ACCOUNT_DRIVER", json);
        editor.apply();
    }


    public void setFirstInstall(long time) {
        SharedPreferences.Editor edit = context.getSharedPreferences(prefFileName, 0).edit();
        edit.putLong("first_install", time);
        edit.apply();
    }

    public void addIptvLink(IPTVlink link) {
        ArrayList<IPTVlink> iptvLinks = getIptvLinks();
        // Matching uses IPTVlink's equals, and remove drops only the first equal entry, so a
        // repeated link moves to the end: with [A, B, C], adding B stores [A, C, B].
        if (iptvLinks.contains(link)) {
            iptvLinks.remove(link);
        }
        iptvLinks.add(link);
        // The whole list is rewritten each time, replacing the previous JSON.
        String json = new Gson().toJson(iptvLinks);
        SharedPreferences.Editor edit = context.getSharedPreferences(prefFileName, 0).edit();
        edit.putString("iptv_list_link", json);
        edit.apply();
    }

    public void setLanguage(String language) {
        SharedPreferences.Editor edit = context.getSharedPreferences(prefFileName, 0).edit();
        edit.putString("key_language", language);
        edit.apply();
    }

    public void setLanguageFirst(boolean enabled) {
        SharedPreferences.Editor edit = context.getSharedPreferences(prefFileName, 0).edit();
        edit.putBoolean("language_first", enabled);
        edit.apply();
    }

    public void setShowFeedbackCast(boolean enabled) {
        SharedPreferences.Editor edit = context.getSharedPreferences(prefFileName, 0).edit();
        edit.putBoolean("show_feedback_cast", enabled);
        edit.apply();
    }

    /**
     * Holds the raw config string that getSubConfig and loadConfig return, or empty when never
     * set.
     */
    public void setSubConfig(String config) {
        SharedPreferences.Editor edit = context.getSharedPreferences(prefFileName, 0).edit();
        edit.putString("sub_config", config);
        edit.apply();
    }

    public void setMoreApp(boolean enabled) {
        SharedPreferences.Editor edit = context.getSharedPreferences(prefFileName, 0).edit();
        edit.putBoolean("more_app", enabled);
        edit.apply();
    }

    public void setUserTier2(boolean enabled) {
        SharedPreferences.Editor edit = context.getSharedPreferences(prefFileName, 0).edit();
        edit.putBoolean("user_tier2", enabled);
        edit.apply();
    }

    public void setCloudAccount(CloudAccountDto cloudAccountDto) {
        String json = new Gson().toJson(cloudAccountDto);
        SharedPreferences.Editor edit = context.getSharedPreferences(prefFileName, 0).edit();
        edit.putString("USER_CLOUD", json);
        edit.apply();
    }
}
