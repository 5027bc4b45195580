package app.ui2

/**
 * Text counts as valid when it is non-empty; whitespace alone still passes.
 */
internal object SecondaryTextNonEmptyPredicate : (String?) -> Boolean {
    // A screen given no secondary text (null) has none to show.
    override fun invoke(it: String?): Boolean = it?.isNotEmpty() == true
}
