/*
 * ResultBase with no state, compared by identity since equals isn't overridden.
 */
package app.gameflow2;

import unlock.ResultBase;

public final class CloseResult implements ResultBase {
}
