/*
 * Base use case that binds BaseUseCase2's type parameters to Integer and Unit.
 */
package app.song.usecase;

import app.preferences2.BaseUseCase2;

import kotlin.Unit;

public abstract class IntegerUseCase extends BaseUseCase2<Integer, Unit> {
}
