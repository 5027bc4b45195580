package app.holder

import androidx.fragment.app.Fragment
import app.supply.Supplier2
import java.lang.ref.WeakReference

/** Hands out the fragment while it is still alive; it does not keep it alive. */
class FragmentHolder(fragment: Fragment) : Supplier2<Fragment> {
    private val reference = WeakReference(fragment)

    override fun get(): Fragment? = reference.get()
}
