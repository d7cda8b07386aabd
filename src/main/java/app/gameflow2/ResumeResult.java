/*
 * ResultBase without fields; equality falls back to object identity.
 */
package app.gameflow2;

import unlock.ResultBase;

public final class ResumeResult
  implements ResultBase {
}
