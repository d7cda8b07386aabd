package start

import com.badlogic.gdx.graphics.GL20
import java.lang.reflect.Proxy
import java.nio.IntBuffer
import java.util.concurrent.atomic.AtomicInteger

/**
 * A plain stand-in GL (GL20 and the GL10 the Android renderer callbacks take): no drawing; names
 * are handed out, status queries answer "done" (compiled, linked, framebuffer complete), counts of
 * active attributes and uniforms are 0, and the version string is OpenGL ES 2.0.
 */
object StandInGL {
    private val names = AtomicInteger()

    fun create(): Any = Proxy.newProxyInstance(
        StandInGL::class.java.classLoader,
        arrayOf(GL20::class.java, javax.microedition.khronos.opengles.GL10::class.java)
    ) { _, method, args ->
        val name = method.name
        when {
            name == "glGetString" -> if (args[0] == GL20.GL_VERSION) "OpenGL ES 2.0" else ""
            name == "glCheckFramebufferStatus" -> GL20.GL_FRAMEBUFFER_COMPLETE
            name.endsWith("iv") && args.lastOrNull() is IntBuffer -> {
                val buffer = args.last() as IntBuffer
                val value = when (args[args.size - 2]) {
                    GL20.GL_ACTIVE_ATTRIBUTES, GL20.GL_ACTIVE_UNIFORMS, GL20.GL_INFO_LOG_LENGTH -> 0
                    GL20.GL_MAX_TEXTURE_SIZE -> 4096
                    else -> 1
                }
                buffer.put(buffer.position(), value)
                null
            }
            method.returnType == Int::class.javaPrimitiveType ->
                if (name.startsWith("glGen") || name.startsWith("glCreate")) names.incrementAndGet() else 0
            method.returnType == Boolean::class.javaPrimitiveType -> false
            method.returnType == String::class.java -> ""
            name == "toString" -> "StandInGL"
            name == "hashCode" -> 0
            name == "equals" -> false
            else -> null
        }
    }
}
