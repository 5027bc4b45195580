/*
 * Starts activities through a fragment that is looked up on every call, so the launcher can
 * outlive a single fragment instance.
 */
package app.navigation

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.holder.FragmentHolder
import app.supply.Supplier2

class FragmentStarter(fragmentHolder: FragmentHolder) : ActivityLauncher {

    val fragmentProvider: Supplier2<Fragment> = fragmentHolder

    override fun launch(intent: Intent, options: Bundle?) {
        // When get() returns null, no activity is started and nothing is reported.
        fragmentProvider.get()?.startActivity(intent, options)
    }

    override fun launchForResult(intent: Intent?, options: Bundle?) {
        fragmentProvider.get()?.startActivityForResult(intent!!, 4, options)
    }
}
