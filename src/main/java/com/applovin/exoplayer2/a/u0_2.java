package com.applovin.exoplayer2.a;

import com.applovin.impl.adview.activity.b.g_2;
import com.ironsource.mediationsdk.testSuite.webView.c_2$b;

/**
 * Deferred task that, when run, calls one of three static methods on the stored target, with kind
 * choosing which class target is cast to.
 */
public final class u0_2 implements Runnable {
    public final int kind;
    public final Object target;

    public u0_2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any kind other than 0 or 1 runs the c_2$b branch.
        switch (this.kind) {
            case 0:
                a_2.o((a_2) this.target);
                return;
            case 1:
                g_2.p((g_2) this.target);
                return;
            default:
                c_2$b.b((c_2$b) this.target);
                return;
        }
    }
}
