/*
 * Suspending test that a value is an instance of the held class; null yields false.
 */
package ads

class ClassInstanceCheckCopy(val type: Class<*>) {

    suspend operator fun invoke(value: Any?): Boolean =
        type.isInstance(value)

}
