package creditlimit

import android.content.Context
import androidx.fragment.app.Fragment
import app.di2.FragmentComponentImpl
import com.galnobex.credits.limit_application.ui.CreditLimitApplicationFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

/** Base of the credit-limit application screen: its members are filled once, as it first attaches. */
abstract class CreditLimitApplicationBaseFragment : Fragment() {
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as FragmentComponentImpl).inject(this as CreditLimitApplicationFragment)
        }
    }
}
