package creditlimit

import android.content.Context
import androidx.fragment.app.Fragment
import app.di2.FragmentComponentImpl
import com.galnobex.credits.limit_application.ui.ExpiredIdCardFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

/** Base of the expired ID card screen: its members are filled once, as it first attaches. */
abstract class ExpiredIdCardBaseFragment : Fragment() {
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as FragmentComponentImpl).inject(this as ExpiredIdCardFragment)
        }
    }
}
