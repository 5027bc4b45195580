/*
 * This primary-button handler opens IxroVioPromptActivity and then finishes the current activity,
 * so the prompt replaces the top-up screen.
 */
package app.topup2

import android.content.Intent
import com.galnobex.core.daldalix.DaldaLixDialogFragment
import com.galnobex.freemium.upgrade_to_paid_prompt.free_top_ups_prompt.ui.IxroVioPromptActivity

class IxroVioClickListener(private val fragment: TopUpWithCardFragment) :
    DaldaLixDialogFragment.PrimaryButtonListener {
    override fun onButtonClick() {
        // Throws NullPointerException if the fragment has no context when clicked.
        val context = fragment.context!!

        val intent = Intent(context, IxroVioPromptActivity::class.java)
        fragment.startActivity(intent)
        fragment.activity?.finish()
    }
}
