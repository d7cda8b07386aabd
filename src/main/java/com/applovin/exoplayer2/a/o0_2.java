/*
 * Pairs two objects for later replay. As a NonNullConsumer it passes both as lists to
 * InLineParser.b, and as a p_2.a_2 it passes them to a_2.W with the second cast to ac_2. There is
 * no selector, so each interface has exactly one handler.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.l.p_2;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.ParseResult;

import java.util.List;

public final class o0_2 implements p_2.a_2, NonNullConsumer {
    public final Object target;
    public final Object values;

    public o0_2(Object obj, Object obj2) {
        this.target = obj;
        this.values = obj2;
    }

    @Override // com.smaato.sdk.video.fi.NonNullConsumer
    public final void accept(Object obj) {
        InLineParser.b((List) this.target, (List) this.values, (ParseResult) obj);
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        a_2.W((b_2.a_2) this.target, (ac_2) this.values, (b_2) obj);
    }
}
