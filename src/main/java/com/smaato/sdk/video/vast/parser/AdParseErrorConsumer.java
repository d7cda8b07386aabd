/*
 * Adds parse output to a shared list, with the type code choosing how. Codes 0 and 4 hand an
 * Exception to AdParser or VastTreeParser to record as a parse error. Codes 1 and 3 add a
 * ParseError, 2 appends every element of a List, and any other code adds a String.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class AdParseErrorConsumer implements Consumer<Object> {
  public final int type;
  public final List list;

  public AdParseErrorConsumer(List list, int type) {
    this.type = type;
    this.list = list;
  }

  public final void accept(final Object value) {
    switch (this.type) {
      case 0:
        AdParser.addParseError(this.list, (Exception) value);
        return;
      case 1:
        this.list.add((ParseError) value);
        return;
      case 2:
        this.list.addAll((List) value);
        return;
      case 3:
        this.list.add((ParseError) value);
        return;
      case 4:
        VastTreeParser.addParseError(this.list, (Exception) value);
        return;
      default:
        this.list.add((String) value);
        return;
    }
  }
}
