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

    StandInAd(String adUnitId, MaxAdFormat format, Context context) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.context = context.getApplicationContext();
    }

    /** Runs [callback] on the main thread after the current message, as the SDK's callbacks come. */
    static void post(Runnable callback) {
        MAIN.post(callback);
    }

    static MaxError error(final int code) {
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

    void setReady(boolean ready) {
        this.ready = ready;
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
