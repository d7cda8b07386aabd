/*
 * Holds a target and a list and forwards them, with the call's argument, to a static handler
 * picked by the interface used. accept picks an XML parser callback by kind, while invoke always
 * goes to a_2.t. The stored objects are cast on each call, so a mismatched pair fails with
 * ClassCastException only when the callback fires, not when the object is built.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.l.p_2;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.parser.ArrayXmlClassParser;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.ParseResult;

import java.util.List;

public final class i0_2 implements p_2.a_2, NonNullConsumer {
    public final int kind;
    public final Object target;
    public final Object values;

    public i0_2(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.values = obj2;
    }

    @Override // com.smaato.sdk.video.fi.NonNullConsumer
    public final void accept(Object obj) {
        // With kind 1 both fields must be lists; every other value treats target as an
        // InLine.Builder.
        switch (this.kind) {
            case 1:
                ArrayXmlClassParser.a((List) this.target, (List) this.values, (ParseResult) obj);
                return;
            default:
                InLineParser.e((InLine.Builder) this.target, (List) this.values, (ParseResult) obj);
                return;
        }
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        a_2.t((b_2.a_2) this.target, (e_2) this.values, (b_2) obj);
    }
}
