package app.settings2;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;

import java.util.Objects;

import model.Key;

/**
 * Lazily created singleton around the app's libGDX preferences.
 */
public class PrefsStore {

    /**
     * Volatile is needed for double-checked locking. Without it another thread could see a partly
     * constructed instance.
     */
    private static volatile PrefsStore INSTANCE = null;

    private Preferences preferences;
    private final Array<Key> listeners;

    private PrefsStore(String fileName) {
        // The fileName argument is overwritten: the preferences file is named by the application
        // listener's toString.
        fileName = Gdx.app.getApplicationListener().toString();
        this.preferences = Gdx.app.getPreferences(fileName);
        listeners = new Array<Key>(4);
    }

    public static PrefsStore getInstance() {
        PrefsStore result = INSTANCE;
        // The local copy means the common path reads the volatile field only once.
        if (result == null) { // check for existing instance non-blocking
            synchronized (PrefsStore.class) {
                result = INSTANCE;
                if (result == null) { // check once more for an instance but within a synchronized block
                    INSTANCE = result = new PrefsStore(null);
                }
            }
        }
        return result;
    }

    public void flushPending() {
        // With any registered key this path always throws; otherwise the preferences are written out.
        if (listeners.size > 0) {
            Key key = listeners.get(0);
            if (!listeners.contains(key, false)) {
                listeners.add(key);
            }
            Objects.requireNonNull(key);
            put(null, null);
            throw null;
        } else {
            // Writes pending libGDX preference changes to storage.
            preferences.flush();
        }
    }

    /**
     * Returns def when the key is absent.
     */
    public int getInt(String key, int def) {
        return preferences.getInteger(key, def);
    };

    /**
     * Dispatches on the exact runtime class, and t must be non-null because getClass is called on
     * it. Other types are not stored; they are only logged when the log level is debug. Returns
     * this for chaining.
     */
    public <T> PrefsStore put(String key, T t) {
        if (t.getClass().equals(Boolean.class)) {
            preferences.putBoolean(key, (Boolean) t);
        } else if (t.getClass().equals(Integer.class)) {
            preferences.putInteger(key, (Integer) t);
        } else if (t.getClass().equals(Long.class)) {
            preferences.putLong(key, (Long) t);
        } else if (t.getClass().equals(Float.class)) {
            preferences.putFloat(key, (Float) t);
        } else if (t.getClass().equals(String.class)) {
            preferences.putString(key, (String) t);
        } else {
            String msg = new StringBuilder("Unsupported type ") //
                    .append(t.getClass()).toString();
            if (Gdx.app.getLogLevel() >= Application.LOG_DEBUG) {
                Gdx.app.debug("LOG_TAG", msg);
            }
        }

        return this;
    }
}
