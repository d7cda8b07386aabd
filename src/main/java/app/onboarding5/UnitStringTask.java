/*
 * Fixes BaseUseCase2's type arguments to Unit and String for subclasses.
 */
package app.onboarding5;

import app.preferences2.BaseUseCase2;

import kotlin.Unit;

public abstract class UnitStringTask extends BaseUseCase2<Unit, String> {
  public UnitStringTask() {
    super();
  }
}
