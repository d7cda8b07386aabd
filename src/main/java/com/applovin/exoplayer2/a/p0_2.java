/*
 * Pairs a builder-like target with a second object for later replay. accept hands them to
 * VerificationParser.f as a Verification.Builder and a List, while invoke hands them to a_2.w with
 * the second cast to o_2.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;
import com.applovin.exoplayer2.m.o_2;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.VerificationParser;

import java.util.List;

public final class p0_2 implements p_2.a_2, NonNullConsumer {
    public final Object target;
    public final Object values;

    public p0_2(Object obj, Object obj2) {
        this.target = obj;
        this.values = obj2;
    }

    @Override // com.smaato.sdk.video.fi.NonNullConsumer
    public final void accept(Object obj) {
        // The incoming ParseResult is passed on unchanged, together with the builder and list
        // captured at construction.
        VerificationParser.f((Verification.Builder) this.target, (List) this.values, (ParseResult) obj);
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        a_2.w((b_2.a_2) this.target, (o_2) this.values, (b_2) obj);
    }
}
