/*
 * Keeps three objects and, when called back, forwards them with the argument to one of two static
 * handlers: VastTreeBuilder.b for a ParseResult and a_2.K for a b_2. The field names follow the
 * accept path; on the invoke path, parser and logger are cast to j_2 and m_2 instead.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.l.p_2;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.buildlight.VastTreeBuilder;
import com.smaato.sdk.video.vast.parser.ParseResult;

public final class q0_2 implements p_2.a_2, NonNullConsumer {
    public final Object target;
    public final Object parser;
    public final Object logger;

    public q0_2(Object obj, Object obj2, Object obj3) {
        this.target = obj;
        this.parser = obj2;
        this.logger = obj3;
    }

    @Override // com.smaato.sdk.video.fi.NonNullConsumer
    public final void accept(Object obj) {
        VastTreeBuilder.b((VastTreeBuilder) this.target, (NonNullConsumer) this.parser, (Logger) this.logger, (ParseResult) obj);
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        a_2.K((b_2.a_2) this.target, (j_2) this.parser, (m_2) this.logger, (b_2) obj);
    }
}
