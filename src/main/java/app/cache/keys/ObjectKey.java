/*
 * Wraps any non-null object as a cache key whose equality, hash and digest all come from that
 * object.
 */
package app.cache.keys;

import java.security.MessageDigest;
import java.util.Objects;

import cache.CacheKey;

public final class ObjectKey implements CacheKey {

    private final Object object;

    public ObjectKey(Object object) {
        // A null argument fails here with NullPointerException, so later methods never see null.
        this.object = Objects.requireNonNull(object, "Argument must not be null");
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // Feeds the bytes of toString, in CacheKey's CHARSET, so ObjectKey("42") digests the bytes
        // of "42".
        messageDigest.update(object.toString().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            // Two keys are equal exactly when their wrapped objects are equal.
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" +
                "object=" + object +
                '}';
    }
}
