/*
 * Collects into a shared list according to the type code. Code 0 appends every element of a List
 * and 1 adds a String. Any other code passes an Exception to ViewableImpressionParser to record as
 * a url parse error.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class StringCollector implements Consumer<Object> {
  public final int type;
  public final List list;

  public StringCollector(List list, int type) {
    this.type = type;
    this.list = list;
  }

  public final void accept(Object value) {
    switch (this.type) {
      case 0:
        this.list.addAll((List) value);
        return;
      case 1:
        this.list.add((String) value);
        return;
      default:
        ViewableImpressionParser.addUrlParseError(this.list, (Exception) value);
        return;
    }
  }
}
