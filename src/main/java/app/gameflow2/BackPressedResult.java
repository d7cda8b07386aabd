/*
 * Stateless ResultBase with no fields; equality is object identity.
 */
package app.gameflow2;

import unlock.ResultBase;

public final class BackPressedResult
  implements ResultBase {
}
