package autofill

/**
 * What a view's autofill helper is seen as by its owner.
 */
internal interface AutofillHost
