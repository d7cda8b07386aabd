/*
 * Collects into a shared list according to the type code. Codes 0, 1 and 4 add one ParseError.
 * Code 3, and any code outside 0 to 4, appends every element of a List. Code 2 passes an Exception
 * to InLineParser to record as a parse error.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class ParseErrorListConsumer implements Consumer<Object> {
  public final int type;
  public final List list;

  public ParseErrorListConsumer(List list, int type) {
    this.type = type;
    this.list = list;
  }

  public final void accept(Object value) {
    switch (this.type) {
      case 0:
        this.list.add((ParseError) value);
        return;
      case 1:
        this.list.add((ParseError) value);
        return;
      case 2:
        InLineParser.addParseError(this.list, (Exception) value);
        return;
      case 3:
        this.list.addAll((List) value);
        return;
      case 4:
        this.list.add((ParseError) value);
        return;
      default:
        this.list.addAll((List) value);
        return;
    }
  }
}
