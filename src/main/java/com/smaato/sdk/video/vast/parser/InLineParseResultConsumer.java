/*
 * Implements two callback interfaces over the same two stored objects. accept chooses by type
 * code: 0 sends the ParseResult and both stored lists to CompanionParser.collectParseResult, and
 * any other code sends them to InLineParser.collectChildResult.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.fi.NonNullConsumer;

import java.util.List;

public final class InLineParseResultConsumer implements NonNullConsumer, com.applovin.exoplayer2.l.p_2.a_2 {
    public final int type;
    public final Object adParser;
    public final Object inline;

    public InLineParseResultConsumer(final Object adParser, final Object inline, final int type) {
        this.type = type;
        this.adParser = adParser;
        this.inline = inline;
    }

    @Override
    public void accept(final Object value) {
        switch (this.type) {
            case 0 ->
                    CompanionParser.collectParseResult((List) adParser, (List) inline, (ParseResult) value);
            default ->
                    InLineParser.collectChildResult((List) adParser, (List) inline, (ParseResult) value);
        }
    }

    @Override
    public void invoke(final Object value) {
        // Ignores the type code and casts the stored objects to different types than accept does.
        // An instance built for accept fails here unless its objects also fit these types.
        com.applovin.exoplayer2.a.a_2.L((com.applovin.exoplayer2.a.b_2.a_2) adParser, (Exception) inline,
                (com.applovin.exoplayer2.a.b_2) value);
    }

}
