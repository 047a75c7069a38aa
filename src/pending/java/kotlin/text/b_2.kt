/*
 * Finds the next delimiter for splitting a char sequence, given the sequence and a start index. It
 * returns the match position paired with the match length, or null when nothing matches. A char
 * delimiter always reports length 1, while a string delimiter reports the length of whichever
 * string matched.
 */
package kotlin.text

/* Finds the next delimiter from a start index: mode 0 looks for any of a set of chars, any other mode for any of a list of strings. Yields the index and the length of the match. */
class b_2(
    @JvmField val a: Int,
    @JvmField val b: Any?
) : Function2<Any?, Any?, Any?> {
    override fun invoke(value1: Any?, value2: Any?): Any? {
        return when (a) {
            0 -> {
                val chars = b as CharArray
                val sequence = value1 as CharSequence
                val startIndex = value2 as Int
                val index = sequence.indexOfAny(chars, startIndex, false)
                if (index < 0) null else Pair(index, 1)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val strings = b as List<String>
                val sequence = value1 as CharSequence
                val startIndex = value2 as Int
                // A single string goes straight to indexOf. With several strings, each position is
                // tried in turn, and at the first position where any string fits, the first such
                // string in list order wins. For example, with ab and abc scanning abcd, the match
                // is ab at index 0 with length 2.
                val match: Pair<Int, String>? = if (strings.size == 1) {
                    val string = strings.single()
                    val index = sequence.indexOf(string, startIndex)
                    if (index < 0) {
                        null
                    } else {
                        Pair(index, string)
                    }
                } else {
                    // A negative start index is clamped to 0 before scanning.
                    val indices = IntRange(if (startIndex < 0) 0 else startIndex, sequence.length)
                    var found: Pair<Int, String>? = null
                    // A String uses the regionMatches overload and any other sequence uses
                    // regionMatchesImpl; both compare case-sensitively.
                    if (sequence is String) {
                        for (index in indices) {
                            val string = strings.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                            if (string != null) {
                                found = Pair(index, string)
                                break
                            }
                        }
                    } else {
                        for (index in indices) {
                            val string = strings.firstOrNull { it.regionMatchesImpl(0, sequence, index, it.length, false) }
                            if (string != null) {
                                found = Pair(index, string)
                                break
                            }
                        }
                    }
                    found
                }
                if (match == null) null else Pair(match.first, match.second.length)
            }
        }
    }
}
