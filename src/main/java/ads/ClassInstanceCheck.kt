/*
 * Suspending check of whether a value is an instance of the held class; null gives false.
 */
package ads

class ClassInstanceCheck(val type: Class<*>) {

    suspend operator fun invoke(value: Any?): Boolean =
        type.isInstance(value)

}
