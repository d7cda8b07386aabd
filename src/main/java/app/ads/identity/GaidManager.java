/*
 * Holds one lazily created instance that keeps the "gaid" string in memory and falls back to a
 * value read through c_2 under the key "gaid" when that copy is empty. saveGaid writes through c_2
 * without touching the in-memory field. getGaid returns an empty string whenever the m_2 check on
 * "gaid" fails, before looking at either copy.
 */
package app.ads.identity;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.c_2;
import com.bytedance.sdk.openadsdk.core.m_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GaidManager {

    private String gaid = "";
    private static volatile GaidManager instance;

    private GaidManager() {
    }

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to threads
     * that skip the synchronized block.
     */
    public static GaidManager getInstance() {
        if (instance == null) {
            synchronized (GaidManager.class) {
                if (instance == null) {
                    instance = new GaidManager();
                }
            }
        }
        return instance;
    }

    public static void saveGaid(String gaid) {
        if (!TextUtils.isEmpty(gaid)) {
            c_2.a(m_2.a()).a("gaid", gaid);
        }
    }

    public String getGaid() {
        if (!m_2.h().p("gaid")) {
            return "";
        }
        if (!TextUtils.isEmpty(gaid)) {
            return gaid;
        } else {
            // An empty stored value leaves the field empty, so the next call reads through c_2
            // again.
            return gaid = c_2.a(m_2.a()).b("gaid", "");
        }
    }

    public void setGaid(String gaid) {
        this.gaid = gaid;
    }

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
}
