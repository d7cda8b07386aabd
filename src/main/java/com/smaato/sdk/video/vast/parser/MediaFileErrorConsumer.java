/*
 * Adds parse output to a shared list according to the type code. Codes 0, 1 and 3 add a
 * ParseError, 6 adds a VastBeacon, and codes outside 0 to 6 add a String. Codes 2, 4 and 5 pass an
 * Exception to IconClicksParser, MediaFileParser or UniversalAdIdParser respectively, to record as
 * a parse error.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VastBeacon;

import java.util.List;

public final class MediaFileErrorConsumer implements Consumer<Object> {
  public final int type;
  public final List list;

  public MediaFileErrorConsumer(List list, int type) {
    this.type = type;
    this.list = list;
  }

  public final void accept(final Object value) {
    switch (this.type) {
      case 0:
        this.list.add((ParseError) value);
        return;
      case 1:
        this.list.add((ParseError) value);
        return;
      case 2:
        IconClicksParser.addParseError(this.list, (Exception) value);
        return;
      case 3:
        this.list.add((ParseError) value);
        return;
      case 4:
        MediaFileParser.addParseError(this.list, (Exception) value);
        return;
      case 5:
        UniversalAdIdParser.addParseError(this.list, (Exception) value);
        return;
      case 6:
        this.list.add((VastBeacon) value);
        return;
      default:
        this.list.add((String) value);
        return;
    }
  }
}
