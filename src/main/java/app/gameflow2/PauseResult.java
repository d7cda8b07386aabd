/*
 * Empty ResultBase whose instances carry no data and compare by identity.
 */
package app.gameflow2;

import unlock.ResultBase;

public final class PauseResult
  implements ResultBase {
}
