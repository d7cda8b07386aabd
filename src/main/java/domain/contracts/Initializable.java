/*
 * Contract for objects that need explicit setup through init and teardown through dispose.
 */
package domain.contracts;

public interface Initializable {

    void init();
    void dispose();
}
