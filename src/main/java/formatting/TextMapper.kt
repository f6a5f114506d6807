package formatting

/**
 * Maps a text for display, the mapping selected by [kind]. 7: a locale's language as the city search
 * logs the languages it loads country names in (the language itself).
 */
class TextMapper(private val kind: Int) : (String) -> CharSequence {
    override fun invoke(text: String): CharSequence = when (kind) {
        7 -> text
        else -> throw IllegalArgumentException("Unknown mapping $kind")
    }
}
