/*
 * FragmentState that passes its extra cancelable2 flag through to AbstractDismissibleState.
 */
package fragment.state

import androidx.fragment.app.Fragment

class ModalState(isCancelable2: Boolean, isCancelable: Boolean, content: () -> Fragment) :
    AbstractDismissibleState(isCancelable2, isCancelable, content)
