/*
 * Sealed state hierarchy: three fixed Active singletons, plus an abstract Pending open to outside
 * subclasses.
 */
package outcome

sealed class Outcome {
    sealed class Active : Outcome() {
        //@formatter:off
        object Succeeded : Active()
        object Loading   : Active()
        object Failed    : Active()
        //@formatter:on
    }
    abstract class Pending : Outcome()
}
