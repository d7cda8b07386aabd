/*
 * Cache key that pairs the app-version signature key with the current night-mode setting, so
 * cached items differ between light and dark themes and across version changes. create reads both
 * values from the Context, and equals, hashCode and the digest all use the same two parts.
 */
package app.cache.keys;

import android.content.Context;
import android.content.res.Configuration;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import cache.CacheKey;

import util.CollectionUtils;

public final class UiModeKey implements CacheKey {
    private final int uiMode;
    private final CacheKey signatureKey;

    private UiModeKey(int uiMode, CacheKey key) {
        this.uiMode = uiMode;
        this.signatureKey = key;
    }

    public static CacheKey create(Context context) {
        CacheKey signatureKey = AppVersionSignature.getOrCreate(context);
        Configuration config = context.getResources().getConfiguration();
        // The mask keeps only the night-mode bits and drops the UI type bits, such as television
        // or car.
        int uiMode = config.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return new UiModeKey(uiMode, signatureKey);
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        signatureKey.updateDigest(messageDigest);
        // Writes uiMode after the signature as four big-endian bytes, so UI_MODE_NIGHT_YES gives
        // 00 00 00 20.
        messageDigest.update(ByteBuffer.allocate(4).putInt(uiMode).array());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UiModeKey &&
                this.uiMode == ((UiModeKey) other).uiMode &&
                this.signatureKey.equals(((UiModeKey) other).signatureKey);
    }

    @Override
    public int hashCode() {
        return CollectionUtils.hash(signatureKey, uiMode);
    }
}
