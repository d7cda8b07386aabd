/*
 * Collects into a shared list according to the type code. Codes 0, 1 and 5, and any code outside 0
 * to 5, add a ParseError directly, and 2 appends every element of a List. Code 3 passes an
 * Exception to InLineParser as an element parse error, and 4 passes one to LinearParser.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class LinearErrorConsumer implements Consumer<Object> {
  public final int type;
  public final List list;

  public LinearErrorConsumer(List list, int type) {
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
        this.list.addAll((List) value);
        return;
      case 3:
        InLineParser.addElementParseError(this.list, (Exception) value);
        return;
      case 4:
        LinearParser.addParseError(this.list, (Exception) value);
        return;
      case 5:
        this.list.add((ParseError) value);
        return;
      default:
        this.list.add((ParseError) value);
        return;
    }
  }
}
