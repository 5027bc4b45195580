package update.prompt

/** Pairs the update check's result with the stored soft-update dismissal flag. */
class SoftUpdateZipper {
    operator fun invoke(update: Any, dismissed: Any): Pair<Any, Any> = update to dismissed
}
