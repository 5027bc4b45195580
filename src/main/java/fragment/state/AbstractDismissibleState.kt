/*
 * Sealed FragmentState that adds a second flag, cancelable2, beside the inherited cancelable flag.
 */
package fragment.state

import androidx.fragment.app.Fragment

sealed class AbstractDismissibleState(
    val cancelable2: Boolean,
    cancelable: Boolean, fragmentFactory: () -> Fragment
) : FragmentState(cancelable, fragmentFactory)
