package com.galnobex.core.generic_state

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.livedata2.SingleEventMutableLiveData
import app.callbacks4.FragmentHostBindingBase
import app.navigation.ActivityLauncher
import app.resources.ResourceProvider
import fragment.state.DialogCreator
import fragment.state.DismissStateFunction
import fragment.state.DaldaLix
import state.DaldaLixContainerFragment
import fragment.state.DaldaLixManager
import fragment.state.DaldaLixObserver
import fragment.state.StateRequestObserver

class DaldaLixManagerImpl(
    private val fragmentManager: FragmentManager,
    private val resourceManager: ResourceProvider,
    private val factory: ActivityLauncher
) : DaldaLixManager {

    private val reqKeyContainer = "reqKeyContainer"
    private val tag = "generic-state-fragment"

    var pendingFragment: DismissStateFunction? = null
    private val fragmentFactory: (Fragment, DaldaLix<*>) -> DaldaLixContainerFragment = DialogCreator
    val handler = Handler(Looper.getMainLooper())

    /** Hands the payload of each container result on to [resultPayload]. */
    private val resultListener = FragmentHostBindingBase(this, 19)

    val resultPayload = SingleEventMutableLiveData<Bundle>()
    val lifecycleObserver = DaldaLixObserver(this)

    fun observeResult(owner: LifecycleOwner) {
        // The listener is bound to the owner's lifecycle: results for reqKeyContainer are
        // delivered only while the owner is at least STARTED.
        fragmentManager.setFragmentResultListener(reqKeyContainer, owner, resultListener)
    }

    /** The owner's creation registers the result listener (in the first commit observeResult was the observer interface's own). */
    override fun onCreate(owner: LifecycleOwner) = observeResult(owner)

    override val stateObserver: DaldaLixObserver
        get() = lifecycleObserver

    override val stateRequestObserver: StateRequestObserver
        get() = StateRequestObserver(this)

    /**
     * dismissAllowingStateLoss lets this run after state has been saved; pendingFragment is
     * cleared even when no container is found.
     */
    fun dismissFragment() {
        val fragment = fragmentManager.findFragmentByTag(tag)
        val dialog = fragment as? DaldaLixContainerFragment
        dialog?.dismissAllowingStateLoss()
        this.pendingFragment = null
    }

    override fun dismiss() {
        dismissFragment()
    }

    override val result: LiveData<Bundle>
        get() = resultPayload

    override fun onDestroy(owner: LifecycleOwner) {

        // When the observed owner is destroyed, results stop being delivered and any shown
        // container is closed.
        fragmentManager.clearFragmentResultListener(reqKeyContainer)

        dismissFragment()
    }

    // Reuses the visible container dialog when there is one, otherwise shows a new one
    fun createFragment(state: DaldaLix<*>) {

        val fragment = state.getFragment()
        pendingFragment = null


        val fm = fragmentManager
        val visibleFragment = fm.findFragmentByTag(tag)

        // Only a visible container is reused. Otherwise a new dialog is shown under the same tag.
        // A container just shown counts once its view exists: its window is laid out only on the next frame, and a
        // second dialog made before then would leave the first (a loading one, spinning) open under it for good.
        // One being dismissed (its dialog closed, its removal not yet run) is not reused: a new one is shown.
        if (visibleFragment != null && visibleFragment.view != null && (visibleFragment as? DaldaLixContainerFragment)?.dialog?.isShowing == true) {
            val daldaLix = visibleFragment as? DaldaLixContainerFragment
            if (daldaLix != null) {
                // The content is replaced even with null, but showContent runs only for a non-null
                // fragment.
                daldaLix.contentFragment = fragment
                if (daldaLix.view != null && fragment != null)
                    daldaLix.showContent(fragment)

                return
            }
        }
        // DialogCreator builds the container from the content fragment, which may be null.
        val f = fragmentFactory.invoke(fragment, state)
        f.show(fm, tag)
    }
}
