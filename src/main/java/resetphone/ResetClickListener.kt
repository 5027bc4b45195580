package resetphone

import android.view.View
import com.galnobex.ui.landing.resetphone.view.ResetPhoneFragment
import databinding.ResetPhoneBinding

/**
 * The reset-phone screen's reset button (kind 2): the number typed in goes to the account module,
 * and ResetPhoneListener answers its outcome.
 */
internal class ResetClickListener(
    private val fragment: ResetPhoneFragment,
    private val binding: ResetPhoneBinding,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val viewModel = fragment.presenter as ResetPhoneViewModel
        viewModel.resetPhoneInteractor.accountModule.resetPhone(binding.phoneInput.number, ResetPhoneListener(viewModel))
    }
}
