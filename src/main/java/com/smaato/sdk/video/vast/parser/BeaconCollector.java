/*
 * Fills a shared list according to the type code. Code 0 adds one VastBeacon and 1 appends every
 * element of a List. Any other code passes an Exception to ViewableImpressionParser to record as a
 * beacon parse error.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VastBeacon;

import java.util.List;

public final class BeaconCollector implements Consumer<Object> {
  public final int type;
  public final List list;

  public BeaconCollector(List list, int type) {
    this.type = type;
    this.list = list;
  }

  public final void accept(Object value) {
    switch (this.type) {
      case 0:
        this.list.add((VastBeacon) value);
        return;
      case 1:
        this.list.addAll((List) value);
        return;
      default:
        ViewableImpressionParser.addBeaconParseError(this.list, (Exception) value);
        return;
    }
  }
}
