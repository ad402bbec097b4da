package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.AppContext;
import options.LabeledOption;

/** The app's settings: the default SharedPreferences, read by the string ids of their keys. */
public final class AppSettings {
    /** The same instance for callers that reach it as {@code INSTANCE.get()}, {@code INSTANCE.load()} or {@code Companion.getInstance()}. */
    public static final Holder INSTANCE = new Holder();
    public static final Holder Companion = INSTANCE;

    private static AppSettings current;

    public final Context context;
    public final SharedPreferences preferences;

    private AppSettings(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The settings of the running application. */
    public static synchronized AppSettings getInstance() {
        Context context = AppContext.getContext();
        if (current == null || current.context != context) {
            current = new AppSettings(context);
        }
        return current;
    }

    public static AppSettings instance() {
        return getInstance();
    }

    /** The key stored under the string resource {@code keyId}. */
    public static String getKey(int keyId) {
        return AppContext.getContext().getString(keyId);
    }

    public static String getString(int keyId) {
        return getKey(keyId);
    }

    public SharedPreferences getPrefs() {
        return preferences;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public boolean getBoolean(int keyId, boolean defaultValue) {
        return preferences.getBoolean(getKey(keyId), defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    /** The enum stored by its display name; unset or unknown gives {@code defaultValue}. */
    @SuppressWarnings("unchecked")
    public <E extends Enum<E> & LabeledOption> E getEnum(int keyId, E defaultValue) {
        String stored = preferences.getString(getKey(keyId), null);
        return stored == null ? defaultValue : (E) defaultValue.fromDisplayName(stored);
    }

    public static final class Holder {
        private Holder() {
        }

        public AppSettings get() {
            return getInstance();
        }

        public AppSettings load() {
            return getInstance();
        }

        public AppSettings getInstance() {
            return AppSettings.getInstance();
        }
    }
}
