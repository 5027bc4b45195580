/*
 * Narrows the generic nav-result source to RecipientResult so the fragment can be injected with a
 * recipient-specific router.
 */
package app.bank_transfer.recipient

import navigation.NavResultSource

internal interface RecipientNavRouter : NavResultSource<RecipientResult>
