/*
 * Collects into a shared list according to the type code. Code 0 gives an Exception to
 * CompanionParser to record as a companion parse error, 1 appends every element of a List, and any
 * other code adds a ParseError.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class CompanionErrorConsumer implements Consumer<Object> {
  public final int type;
  public final List list;

  public CompanionErrorConsumer(List list, int type) {
    this.type = type;
    this.list = list;
  }

  public final void accept(Object value) {
    switch (this.type) {
      case 0:
        CompanionParser.addCompanionParseError(this.list, (Exception) value);
        return;
      case 1:
        this.list.addAll((List) value);
        return;
      default:
        this.list.add((ParseError) value);
        return;
    }
  }
}
