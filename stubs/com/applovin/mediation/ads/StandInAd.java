// Stand-in for the AppLovin MAX SDK (an ad service that is not reachable here): what its ad units
// share. It answers on the main thread, as the SDK does: a load succeeds while the device reports a
// connected network (the status the program itself reads) and fails with the no-network code while
// it reports none; a ready ad shows once. No ad is fetched or drawn, and no network pays for one.
package com.applovin.mediation.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

final class StandInAd implements MaxAd {
    /** The code the SDK reports when the network cannot be reached. */
    static final int NO_NETWORK = -1009;
    /** The code it reports when an ad that is not ready is asked to show. */
    static final int NOT_READY = -5001;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String adUnitId;
    private final MaxAdFormat format;
    private final Context context;
    private boolean ready;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;

    StandInAd(String adUnitId, MaxAdFormat format, Context context) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.context = context.getApplicationContext();
    }

    /** Runs [callback] on the main thread after the current message, as the SDK's callbacks come. */
    private static void post(Runnable callback) {
        MAIN.post(callback);
    }

    private static MaxError error(final int code) {
        return new MaxError() {
            @Override
            public int getCode() {
                return code;
            }
        };
    }

    /** Whether the device has a connected network now. */
    boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    boolean isReady() {
        return ready;
    }

    void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    /**
     * Asks for an ad: ready while online, else the no-network error. A banner is paid for as it
     * loads ([paidOnLoad]); the listeners are the ones set when the answer comes.
     */
    void load(final boolean paidOnLoad) {
        final boolean online = isOnline();
        post(new Runnable() {
            @Override
            public void run() {
                ready = online;
                if (listener == null) return;
                if (online) {
                    listener.onAdLoaded(StandInAd.this);
                    if (paidOnLoad && revenueListener != null) revenueListener.onAdRevenuePaid(StandInAd.this);
                } else {
                    listener.onAdLoadFailed(adUnitId, error(NO_NETWORK));
                }
            }
        });
    }

    /**
     * Shows a ready ad once: displayed and paid for, then [reward] (a rewarded ad's; may be null),
     * then hidden; an ad that is not ready fails to display.
     */
    void show(final Runnable reward) {
        final boolean shown = ready;
        ready = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (!shown) {
                    listener.onAdDisplayFailed(StandInAd.this, error(NOT_READY));
                    return;
                }
                listener.onAdDisplayed(StandInAd.this);
                if (revenueListener != null) revenueListener.onAdRevenuePaid(StandInAd.this);
                if (reward != null) reward.run();
            }
        });
        if (shown) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onAdHidden(StandInAd.this);
                }
            });
        }
    }

    void destroy() {
        ready = false;
        listener = null;
        revenueListener = null;
    }

    @Override
    public String getNetworkName() {
        return "AppLovin";
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public MaxAdFormat getFormat() {
        return format;
    }

    /** The code shows its ads without a named placement. */
    @Override
    public String getPlacement() {
        return null;
    }

    @Override
    public String getNetworkPlacement() {
        return adUnitId;
    }

    @Override
    public String getCreativeId() {
        return null;
    }

    /** Nothing is paid for an ad that no network served. */
    @Override
    public double getRevenue() {
        return 0.0;
    }
}
