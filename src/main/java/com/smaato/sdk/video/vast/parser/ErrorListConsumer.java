/*
 * Collects into a shared list according to the type code. Code 1 appends every element of a List.
 * Code 0, and any code other than 0 or 1, passes an Exception to CompanionParser or
 * ViewableImpressionParser respectively, to record as an attribute parse error.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class ErrorListConsumer implements Consumer<Object> {
  public final int type;
  public final List list;

  public ErrorListConsumer(List list, int type) {
    this.type = type;
    this.list = list;
  }

  public final void accept(Object value) {
    switch (this.type) {
      case 0:
        CompanionParser.addAttributeParseError(this.list, (Exception) value);
        return;
      case 1:
        this.list.addAll((List) value);
        return;
      default:
        ViewableImpressionParser.addAttributeParseError(this.list, (Exception) value);
        return;
    }
  }
}
