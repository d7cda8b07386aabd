/*
 * Writes parse output into a shared list according to the type code. Code 1 adds a Companion, 5
 * adds a ParseError, and 2 and 4 append every element of a List. Code 0, code 3 and any other code
 * pass an Exception to AdParametersParser, IconParser or WrapperParser respectively, to be
 * recorded.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Companion;

import java.util.List;

public final class CompanionCollector implements Consumer<Object> {
  public final int type;
  public final List list;

  public CompanionCollector(List list, int type) {
    this.type = type;
    this.list = list;
  }

  public final void accept(Object value) {
    switch (this.type) {
      case 0:
        AdParametersParser.addParseError(this.list, (Exception) value);
        return;
      case 1:
        this.list.add((Companion) value);
        return;
      case 2:
        this.list.addAll((List) value);
        return;
      case 3:
        IconParser.addAttributeParseError(this.list, (Exception) value);
        return;
      case 4:
        this.list.addAll((List) value);
        return;
      case 5:
        this.list.add((ParseError) value);
        return;
      default:
        WrapperParser.addParseError(this.list, (Exception) value);
        return;
    }
  }
}
