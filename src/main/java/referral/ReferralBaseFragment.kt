/*
 * Injection runs in onAttach, the layout is inflated in onCreateView, and onViewCreated builds the
 * displayer with the wrapped context and binds it to the view lifecycle. The view getters search
 * the current view on every read, so they keep no stale references when the view is recreated.
 */
package referral

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.galnobex.R
import com.galnobex.core.daldalix.LoadingErrorSuccessDisplayer
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Base of the referral code screen: inflates its layout, hands the subclass its views and shows
 * errors through a displayer tied to the view's lifecycle. Its context is the Hilt fragment
 * context wrapper, as the screen's actions expect.
 */
abstract class ReferralBaseFragment : Fragment() {

    /**
     * Created on the first getContext call after attach and then reused, so every caller gets the
     * same wrapper.
     */
    private var contextWrapper: Context? = null

    /**
     * Returns null while detached, before any wrapper is made.
     */
    override fun getContext(): Context? {
        val base = super.getContext() ?: return null
        return contextWrapper ?: FragmentComponentManager.createContextWrapper(base, this).also { contextWrapper = it }
    }

    /**
     * Set in onViewCreated, so reading it earlier throws.
     */
    lateinit var lesDisplayer: LoadingErrorSuccessDisplayer

    /**
     * Each of these getters throws IllegalStateException when there is no view, as before
     * onCreateView or after onDestroyView.
     */
    val linkContainer: ConstraintLayout get() = requireView().findViewById(R.id.referral_link_container)
    val titleText: TextView get() = requireView().findViewById(R.id.referral_title)
    val subtitleText: TextView get() = requireView().findViewById(R.id.referral_subtitle)
    val animationView: LottieAnimationView get() = requireView().findViewById(R.id.referral_animation)
    val shareLinkButton: Button get() = requireView().findViewById(R.id.referral_share_link_button)
    val inviteButton: Button get() = requireView().findViewById(R.id.referral_invite_button)
    /**
     * A new Lazy on each read; the lookup runs on its first value access and yields null instead
     * of throwing when there is no view.
     */
    val loadingView: Lazy<View?> get() = lazy(LazyThreadSafetyMode.NONE) { view?.findViewById(R.id.referral_loading) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException for any subclass other than ReferralCodeFragment.
        app.di2.FragmentComponentImpl.inject(this as com.galnobex.ui.referrals.referral_code.ReferralCodeFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_referral_code, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lesDisplayer = LoadingErrorSuccessDisplayer(requireContext(), childFragmentManager)
        viewLifecycleOwner.lifecycle.addObserver(lesDisplayer)
    }
}
