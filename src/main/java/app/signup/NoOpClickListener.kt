/*
 * Primary dialog button handler whose click runs no code at all.
 */
package app.signup

import com.galnobex.core.daldalix.DaldaLixDialogFragment

internal class NoOpClickListener : DaldaLixDialogFragment.PrimaryButtonListener {

    override fun onButtonClick() {

    }
}
