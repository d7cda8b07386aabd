/*
 * Keeps a target and a second object and forwards both, with the incoming argument, to a static
 * handler when used as a NonNullConsumer or as a p_2.a_2. On the accept path kind picks one of
 * three parser callbacks. On the invoke path the same pair always goes to a_2.c.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.parser.AdParser;
import com.smaato.sdk.video.vast.parser.IconParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.VideoClicksParser;

import java.util.List;

public final class n0_2 implements p_2.a_2, NonNullConsumer {
    public final int kind;
    public final Object target;
    public final Object values;

    public n0_2(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.values = obj2;
    }

    @Override // com.smaato.sdk.video.fi.NonNullConsumer
    public final void accept(Object obj) {
        // kind 1 is for an Ad.Builder target and kind 2 for an Icon.Builder. Any other kind, 0
        // included, treats target as a List for VideoClicksParser.d.
        switch (this.kind) {
            case 1:
                AdParser.d((Ad.Builder) this.target, (List) this.values, (ParseResult) obj);
                return;
            case 2:
                IconParser.g((Icon.Builder) this.target, (List) this.values, (ParseResult) obj);
                return;
            default:
                VideoClicksParser.d((List) this.target, (List) this.values, (ParseResult) obj);
                return;
        }
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        // Regardless of kind, values is cast to String here.
        a_2.c((b_2.a_2) this.target, (String) this.values, (b_2) obj);
    }
}
