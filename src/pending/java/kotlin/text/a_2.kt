package kotlin.text

/* Mode 0 reads a match group by its index; any other mode puts the indent string in front of a line. */
class a_2(
    @JvmField val a: Int,
    @JvmField val b: Any?
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (a) {
            0 -> (b as MatchGroupCollection)[value as Int]
            else -> {
                val indent = b as String
                val line = value as String
                // A blank line keeps whichever of itself and the indent is longer. With a
                // four-space indent, a two-space line becomes the indent.
                if (line.isBlank()) {
                    if (line.length >= indent.length) {
                        line
                    } else {
                        indent
                    }
                } else {
                    indent + line
                }
            }
        }
    }
}
