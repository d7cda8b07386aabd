package okio;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.JvmStatic;

/**
 * Lock-free pool of v_2 objects split into per-thread buckets. Each bucket is an AtomicReference
 * to a chain linked through f. c() claims a bucket by swapping in the sentinel b, pops the head
 * and writes the rest back. b() pushes with compareAndSet and silently drops the segment if the
 * bucket is claimed or full, so callers never block.
 */
public final class w_2 {
    public static final w_2 a = new w_2();
    private static final v_2 b = new v_2(new byte[0], 0, 0, false, false);
    private static final AtomicReference<v_2>[] d;
    private static final int c;

    private w_2() {
    }

    private final AtomicReference<v_2> a() {
        // Subtraction binds tighter than &, so this computes id & (c - 1). Because c is a power of
        // two, this picks bucket id mod c.
        int hashBucketIndex = (int) (Thread.currentThread().getId() & c - 1L);
        return d[hashBucketIndex];
    }

    @JvmStatic
    public static final void b(
            v_2 segment
    ) {
        if (!(segment.f == null && segment.g == null)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        AtomicReference<v_2> hashBucket;
        v_2 next;
        if (!segment.d && (next = (hashBucket = a.a()).get()) != b) {
            int byteCountBound = next != null ? next.c : 0;
            // Each bucket keeps at most 64 KiB of pooled segments.
            if (byteCountBound < 65536) {
                segment.f = next;
                segment.b = 0;
                segment.c = byteCountBound + 8192;
                if (!hashBucket.compareAndSet(next, segment)) {
                    segment.f = null;
                }
            }
        }
    }

    @JvmStatic
    public static final v_2 c() {
        AtomicReference<v_2> hashBucket = a.a();
        v_2 next = hashBucket.getAndSet(b);
        if (next == b) {
            // We failed to acquire the bucket.
            return new v_2();
        } else if (next == null) {
            // We acquired an empty bucket.
            hashBucket.set(null);
            return new v_2();
        } else {
            // We acquired a bucket.
            v_2 segment = next.f;
            hashBucket.set(segment);
            next.f = null;
            next.c = 0;
            return next;
        }
    }

    static {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        // Rounds 2n-1 down to a power of two, which is never below n. For example, 4 processors
        // give 4 buckets and 6 give 8.
        c = Integer.highestOneBit(availableProcessors * 2 - 1);
        AtomicReference[] atomics = new AtomicReference[c];
        for (int index = 0; index < c; ++index) {
            atomics[index] = new AtomicReference();
        }
        d = (AtomicReference[]) atomics;
    }
}
