/*
 * Captures a target and a list so they can be passed, with the argument of a later callback, to a
 * parser routine or to a_2.p. kind matters only on the accept path, where it chooses the parser.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.VastTreeParser;

import java.util.List;

public final class m0_2 implements p_2.a_2, NonNullConsumer {
    public final int kind;
    public final Object target;
    public final Object values;

    public m0_2(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.values = obj2;
    }

    @Override // com.smaato.sdk.video.fi.NonNullConsumer
    public final void accept(Object obj) {
        // kind 1 casts target to Companion.Builder; any other value, including 0, passes target as
        // a List to VastTreeParser.b.
        switch (this.kind) {
            case 1:
                CompanionParser.c((Companion.Builder) this.target, (List) this.values, (ParseResult) obj);
                return;
            default:
                VastTreeParser.b((List) this.target, (List) this.values, (ParseResult) obj);
                return;
        }
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        // invoke ignores kind and always passes values on as an Exception.
        a_2.p((b_2.a_2) this.target, (Exception) this.values, (b_2) obj);
    }
}
