package app.ui2

/**
 * Text counts as valid when it is non-empty; whitespace alone still passes.
 */
internal object SecondaryTextNonEmptyPredicate : (String) -> Boolean {
    override fun invoke(it: String): Boolean = it.isNotEmpty()
}
