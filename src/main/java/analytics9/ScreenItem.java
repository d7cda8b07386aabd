/*
 * Combines KeyedEvent and StringValue into one type and adds no members.
 */
package analytics9;

import analytics.api.KeyedEvent;

import app.billing6.StringValue;

public interface ScreenItem extends KeyedEvent, StringValue {

}
