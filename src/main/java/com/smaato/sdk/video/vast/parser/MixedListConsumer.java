/*
 * Collects into a shared list according to the type code. Codes 0 and 4 append every element of a
 * List, 2 adds a ParseError, and codes outside 0 to 4 add a String. Codes 1 and 3 pass an
 * Exception to CompanionParser or InLineParser respectively, to record as a child parse error.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class MixedListConsumer implements Consumer<Object> {
  public final int type;
  public final List list;

  public MixedListConsumer(List list, int type) {
    this.type = type;
    this.list = list;
  }

  public final void accept(Object value) {
    switch (this.type) {
      case 0:
        this.list.addAll((List) value);
        return;
      case 1:
        CompanionParser.addChildParseError(this.list, (Exception) value);
        return;
      case 2:
        this.list.add((ParseError) value);
        return;
      case 3:
        InLineParser.addChildParseError(this.list, (Exception) value);
        return;
      case 4:
        this.list.addAll((List) value);
        return;
      default:
        this.list.add((String) value);
        return;
    }
  }
}
