/*
 * Looks up declared fields and methods by name with Java reflection and sets them accessible, so
 * private members can be read or invoked.
 */
package app.util.reflect

import java.lang.reflect.Method

object ReflectionUtils {
fun <T : Any> getFieldValue(clazz: Class<T>, fieldName: String, obj: Any): Any {
    val field = clazz.getDeclaredField(fieldName)
    field.isAccessible = true
    return field.get(obj)
}

fun <T> getAccessibleMethod(
    clazz: Class<T>,
    methodName: String,
    vararg parameterTypes: Class<*>
): Method {
    val method: Method = clazz.getDeclaredMethod(methodName, *parameterTypes)
    method.isAccessible = true
    return method
}

/**
 * The lookup runs on the target's runtime class, and getDeclaredMethod does not search
 * superclasses, so asking for an inherited method throws NoSuchMethodException.
 */
fun getMethodOfObject(target: Any, methodName: String, vararg parameterTypes: Class<*>): Method {
    return getAccessibleMethod(target::class.java, methodName, *parameterTypes)
}
}
