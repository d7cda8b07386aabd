/*
 * Stores two objects and forwards them, with the callback argument, to a static handler. Here
 * accept ignores kind and always reaches WrapperParser.a, while invoke uses kind to choose between
 * two a_2 methods.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.WrapperParser;

import java.util.List;

public final class l0_2 implements p_2.a_2, NonNullConsumer {
    public final int kind;
    public final Object target;
    public final Object values;

    public l0_2(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.values = obj2;
    }

    @Override // com.smaato.sdk.video.fi.NonNullConsumer
    public final void accept(Object obj) {
        WrapperParser.a((Wrapper.Builder) this.target, (List) this.values, (ParseResult) obj);
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        // kind 0 expects values to be a com.applovin.exoplayer2.g.a_2 and any other kind expects
        // an Exception, so the int given to the constructor must match the type of obj2.
        switch (this.kind) {
            case 0:
                a_2.d0((b_2.a_2) this.target, (com.applovin.exoplayer2.g.a_2) this.values, (b_2) obj);
                return;
            default:
                a_2.U((b_2.a_2) this.target, (Exception) this.values, (b_2) obj);
                return;
        }
    }
}
