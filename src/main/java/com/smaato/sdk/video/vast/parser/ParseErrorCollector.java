/*
 * Collects parse errors into a shared list. Code 0 adds a ParseError directly. Code 1, code 2 and
 * any other code pass an Exception to IconParser, TrackingParser or VideoClicksParser
 * respectively, to be turned into a recorded error.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class ParseErrorCollector implements Consumer<Object> {
  public final int type;
  public final List list;

  public ParseErrorCollector(List list, int type) {
    this.type = type;
    this.list = list;
  }

  public final void accept(Object value) {
    switch (this.type) {
      case 0:
        this.list.add((ParseError) value);
        return;
      case 1:
        IconParser.addIconParseError(this.list, (Exception) value);
        return;
      case 2:
        TrackingParser.addParseError(this.list, (Exception) value);
        return;
      default:
        VideoClicksParser.addParseError(this.list, (Exception) value);
        return;
    }
  }
}
