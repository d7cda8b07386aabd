/*
 * Captures a listener, an int and a long so that a_2.D or a_2.V can be called with them when the
 * callback fires. The constructor chosen fixes which one.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;

public final class n_2 implements p_2.a_2 {
    public final int kind;
    public final b_2.a_2 callback;
    public final int count;
    public final long delay;

    /**
     * Argument order (int, long) selects kind 1 and a_2.V. For new n_2(cb, 3, 500L), invoke calls
     * a_2.V(cb, 3, 500, obj). Two int arguments match both constructors and do not compile, so the
     * long must be explicit.
     */
    public n_2(b_2.a_2 listener, int i, long j) {
        this.kind = 1;
        this.callback = listener;
        this.count = i;
        this.delay = j;
    }

    /**
     * Order (long, int) selects kind 0 and a_2.D, which receives delay before count.
     */
    public n_2(b_2.a_2 listener, long j, int i) {
        this.kind = 0;
        this.callback = listener;
        this.delay = j;
        this.count = i;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                a_2.D(this.callback, this.delay, this.count, (b_2) obj);
                return;
            default:
                a_2.V(this.callback, this.count, this.delay, (b_2) obj);
                return;
        }
    }
}
