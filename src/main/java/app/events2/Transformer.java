/*
 * Single-method conversion from a value of type T to type U.
 */
package app.events2;

public interface Transformer<T, U> {

    U apply(T t);

}
