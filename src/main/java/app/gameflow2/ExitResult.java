/*
 * Field-less ResultBase; instances carry no data and use identity equality.
 */
package app.gameflow2;

import unlock.ResultBase;

public final class ExitResult
  implements ResultBase {
}
