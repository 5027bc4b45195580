package kyc

/**
 * A shared action that has no effect when invoked.
 */
internal val EmptyAction: () -> Unit = {
    // fire nothing
}
