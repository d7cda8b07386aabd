/*
 * Bundles two stored objects and a selector so one instance can be handed out as either a
 * NonNullConsumer or a p_2.a_2 callback. Whichever interface method is called casts target and
 * values to the types its static handler expects and forwards them along with the incoming
 * argument. The fields are set once in the constructor and never reassigned, so the same pair is
 * reused on every call.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.l.p_2;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.ExtensionParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.WrapperParser;

import java.util.List;

public final class h0_2 implements p_2.a_2, NonNullConsumer {
    public final int kind;
    public final Object target;
    public final Object values;

    public h0_2(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.values = obj2;
    }

    @Override // com.smaato.sdk.video.fi.NonNullConsumer
    public final void accept(Object obj) {
        // Any kind other than 1, including 0, falls to the WrapperParser branch, and invoke
        // ignores kind entirely.
        switch (this.kind) {
            case 1:
                ExtensionParser.c((Extension.Builder) this.target, (List) this.values, (ParseResult) obj);
                return;
            default:
                WrapperParser.i((Wrapper.Builder) this.target, (List) this.values, (ParseResult) obj);
                return;
        }
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        a_2.j0((b_2.a_2) this.target, (e_2) this.values, (b_2) obj);
    }
}
