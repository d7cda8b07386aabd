/*
 * Abstract subclass of BaseUseCase2 with the same input and output types and no members of its
 * own.
 */
package app.preferences2;

public abstract class BaseUseCase<InputT , OutputT> extends BaseUseCase2<InputT , OutputT> {
}
