/*
 * Applies a ParseResult to a stored target together with the shared list, chosen by type code.
 * Code 0 fills a Companion.Builder through CompanionParser, 1 gathers into a target List through
 * InLineParser, and any other code fills a Linear.Builder through LinearParser.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Linear;

import java.util.List;

public final class ParseResultConsumer implements NonNullConsumer {
  public final int type;
  public final List list;
  public final Object target;

  public ParseResultConsumer(Object target, List list, int type) {
    this.type = type;
    this.target = target;
    this.list = list;
  }

  /**
   * The casts happen only here, so a target that does not match its code throws ClassCastException
   * on the first accept.
   */
  public final void accept(Object value) {
    switch (this.type) {
      case 0:
        CompanionParser.applyParseResult((Companion.Builder) this.target, this.list, (ParseResult) value);
        return;
      case 1:
        InLineParser.collectParseResult(this.list, (List) this.target, (ParseResult) value);
        return;
      default:
        LinearParser.applyParseResult((Linear.Builder) this.target, this.list, (ParseResult) value);
        return;
    }
  }

  /**
   * Shortcut for type 1, where the target is itself a List.
   */
  public ParseResultConsumer(List list, List target) {
    this.type = 1;
    this.list = list;
    this.target = target;
  }
}
