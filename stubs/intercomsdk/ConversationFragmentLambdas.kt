// Stand-in for a private lambda of Intercom's ConversationFragment (R8 name p1, a () -> Unit on the fragment):
// tells the fragment's listener, the context it is attached to, that back was clicked. No public Intercom API runs it.
package intercomsdk

import io.intercom.android.sdk.conversation.ConversationFragment

object ConversationFragmentLambdas {
    @JvmStatic
    fun p1(fragment: ConversationFragment): Any {
        (fragment.requireContext() as ConversationFragment.Listener).onBackClicked()
        return Unit
    }
}
