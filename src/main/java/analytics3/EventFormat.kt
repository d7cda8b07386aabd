package analytics3

/**
 * Maps action codes to names and formats messages from a leading slice of an argument array.
 */
object EventFormat {
    fun actionName(type: Int) = when (type) {
        1 -> "start"
        2 -> "stop"
        else -> throw NullPointerException()
    }

    /**
     * copyOf(arity) keeps the first arity arguments and pads with nulls when arity exceeds the
     * array length.
     */
    fun formatMessage(args: Array<Any?>, arity: Int, format: String, expression: String): String = format.format(*args.copyOf(arity))

}
