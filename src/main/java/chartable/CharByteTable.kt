package chartable

/**
 * The byte value of each character below code 126, the table that ReflectionUtils.charToByte reads:
 * an ASCII character stands for its own code.
 */
object CharByteTable {
    @JvmField
    val bytes: ByteArray = ByteArray(126) { it.toByte() }
}
