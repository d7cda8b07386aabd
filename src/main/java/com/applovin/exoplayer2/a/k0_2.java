/*
 * Stores two objects and replays them into a static handler when called back as either a
 * NonNullConsumer or a p_2.a_2. Which parser callback accept uses is fixed at construction by
 * kind, while invoke does not look at kind and always calls a_2.S.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.l.p_2;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.WrapperParser;

import java.util.List;

public final class k0_2 implements p_2.a_2, NonNullConsumer {
    public final int kind;
    public final Object target;
    public final Object values;

    public k0_2(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.values = obj2;
    }

    @Override // com.smaato.sdk.video.fi.NonNullConsumer
    public final void accept(Object obj) {
        // With kind 1 target must be a List; with any other kind it must be a Wrapper.Builder, or
        // the cast throws when accept runs.
        switch (this.kind) {
            case 1:
                InLineParser.g((List) this.target, (List) this.values, (ParseResult) obj);
                return;
            default:
                WrapperParser.c((Wrapper.Builder) this.target, (List) this.values, (ParseResult) obj);
                return;
        }
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        a_2.S((b_2.a_2) this.target, (e_2) this.values, (b_2) obj);
    }
}
