/*
 * Shows a rewards screen with saved and pending savings totals, a list of reward items and empty
 * states, all driven by one LiveData stream from the view model. onCreate attaches an error
 * displayer to the lifecycle. onCreateView inflates the layout and builds the binding by looking
 * up each required child view. onViewCreated sets up the adapter and observes the stream and the
 * generic errors; on each success it sets amounts, colors, click handling, the view state and the
 * list. The binding is set in onCreateView and cleared in onDestroyView, so each use reads it
 * again and skips work when it is null.
 */
package com.galnobex.ui.save.rewards

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.g1_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import brand.Brand
import androidx.core.content.ContextCompat as ColorHelper
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.galnobex.R
import com.galnobex.core.daldalix.LoadingErrorSuccessDisplayer
import databinding.FragmentRewardsBinding
import app.settings2.formatMoney
import app.settings2.hide
import app.settings2.ViewExtensions.setDelayedClickListener
import livedata.LiveDataUtils
import mapping.SuccessMapper
import resource.Status
import app.ui.rewards.ErrorPostFunction
import app.ui.rewards.FragmentResultDispatcher
import app.ui.rewards.LoadingStateFunction
import app.ui.rewards.PendingRewardsClickAction
import app.ui.rewards.RewardsAdapter
import app.ui.rewards.RewardsMapper
import app.ui.rewards.RewardsViewModel
import app.ui.rewards.SavedRewardsClickAction
import runnables.DelayedRunnable
import viewmodel.ViewModelFactory
import util.ViewFinder
import java.math.BigDecimal

class RewardsFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; callers copy it into a local and
     * return or skip when it is null.
     */
    var binding: FragmentRewardsBinding? = null
    /**
     * Assigned in onViewCreated before the observer is registered, so the success branch can read
     * it without an initialization check.
     */
    private lateinit var adapter: RewardsAdapter
    /**
     * Holds the last runnable posted to handler so the next success can remove it before posting a
     * new one; it starts as a no-op runnable.
     */
    var hideRunnable : Runnable?= Runnable { }
    /**
     * The no-argument Handler uses the Looper of the thread that creates the fragment, and
     * postDelayed runs its callbacks on that thread.
     */
    val handler = Handler()
    /**
     * Created on first access through a factory that calls RewardsViewModelInitializer;
     * ViewModelProvider keyed on this fragment hands back the same stored instance on later
     * lookups, including after a configuration change.
     */
    val viewModel: RewardsViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(RewardsViewModelInitializer(this))).get(RewardsViewModel::class.java)
    }
    /**
     * Set in onCreate and registered as a lifecycle observer; it shows the throwables emitted by
     * genericErrors.
     */
    private lateinit var lesDisplayer: LoadingErrorSuccessDisplayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireContext succeeds here because the fragment is attached by the time onCreate runs.
        lesDisplayer = LoadingErrorSuccessDisplayer(requireContext(), parentFragmentManager)
        lifecycle.addObserver(lesDisplayer)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        val view = inflater.inflate(R.layout.fragment_rewards, container, false)
        // Id of the view looked up last, reported when it is missing
        var id = R.id.ivEmptyStateAnim
        // Each lookup that yields null returns from this block early, with id still holding the
        // missing view's id, so control falls through to the throw below; for example, if llSaved
        // is absent, id equals R.id.llSaved and the message names that resource.
        run bind@{
            val ivEmptyStateAnim = ViewFinder.findChildViewById(id, view) as LottieAnimationView? ?: return@bind
            id = R.id.ivEmptyStateWithRewardsAnim
            val ivEmptyStateWithRewardsAnim = ViewFinder.findChildViewById(id, view) as LottieAnimationView? ?: return@bind
            id = R.id.llPending
            val llPending = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@bind
            id = R.id.llSaved
            val llSaved = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@bind
            id = R.id.lvRewards
            val lvRewards = ViewFinder.findChildViewById(id, view) as RecyclerView? ?: return@bind
            id = R.id.pbLoading
            val pbLoading = ViewFinder.findChildViewById(id, view) as CircularProgressIndicator? ?: return@bind
            id = R.id.savingsContainer
            val savingsContainer = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@bind
            id = R.id.tvEmptyStateInfo
            val tvEmptyStateInfo = ViewFinder.findChildViewById(id, view) as TextView? ?: return@bind
            id = R.id.tvEmptyStateWithRewardsInfo
            val tvEmptyStateWithRewardsInfo = ViewFinder.findChildViewById(id, view) as TextView? ?: return@bind
            id = R.id.tvPendingAmount
            val tvPendingAmount = ViewFinder.findChildViewById(id, view) as TextView? ?: return@bind
            id = R.id.tvPendingInfo
            // tvPendingInfo and tvSavedInfo are only checked for presence; their views are not
            // kept in the binding.
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@bind
            id = R.id.tvSavedAmount
            val tvSavedAmount = ViewFinder.findChildViewById(id, view) as TextView? ?: return@bind
            id = R.id.tvSavedInfo
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@bind
            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            val root = view as ConstraintLayout
            binding = FragmentRewardsBinding(
                root, ivEmptyStateAnim, ivEmptyStateWithRewardsAnim, llPending, llSaved, lvRewards,
                pbLoading, savingsContainer, tvEmptyStateInfo, tvEmptyStateWithRewardsInfo, tvPendingAmount, tvSavedAmount
            )
            // Returns from onCreateView itself and skips the throw, so it is reached only when
            // every lookup succeeded.
            return root
        }
        // getResourceName gives the id in package:type/name form for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; observers registered with
        // viewLifecycleOwner stop at the same point.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Ends setup when onCreateView left no binding.
        val binding = binding ?: return
        // Layout colors are read before any success changes them, so a later non-zero amount can
        // restore them after a muted zero.
        val savedAmountColors = binding.tvSavedAmount.textColors
        val pendingAmountColors = binding.tvPendingAmount.textColors
        val context = context
        binding.lvRewards.layoutManager = LinearLayoutManager(context)
        adapter = RewardsAdapter(requireContext(), FragmentResultDispatcher(this))
        binding.lvRewards.adapter = adapter
        val rewardsViewModel = viewModel
        val repository = rewardsViewModel.repository.withCaching()
        val genericErrors = rewardsViewModel.genericErrors
        // Network errors from this source go through ErrorPostFunction to genericErrors, which the
        // observer near the end of this method hands to lesDisplayer.
        val rewardsSource = repository.withCommonNetworkErrorHandler(ErrorPostFunction(genericErrors)).getRewardsInfo()
        // The stream is observed with viewLifecycleOwner, so updates stop when the view is
        // destroyed and resume for a new view.
        LiveDataUtils.onEach(g1_2.b(rewardsSource, SuccessMapper(RewardsMapper(rewardsViewModel))), LoadingStateFunction(rewardsViewModel))
            .observe(viewLifecycleOwner) { rewardsInfo ->
                    if (rewardsInfo != null) {
                        // Only SUCCESS changes content; LOADING and ERROR only toggle the progress
                        // indicator, and other statuses are ignored.
                        when (rewardsInfo.status) {
                            Status.SUCCESS -> {
                                val rewards = rewardsInfo.data
                                val pendingSavings = rewards?.balance?.pendingSavings
                                val savedMoney = rewards?.balance?.savedMoney
                                // Read again inside the callback instead of reusing the local from
                                // setup.
                                val binding = this@RewardsFragment.binding
                                if (binding != null) {
                                    val allFuelVouchers = rewards?.rewards?.items
                                    binding.pbLoading.hide()
                                        // An amount counts as empty only when it is present and
                                        // numerically zero; compareTo ignores scale, so 0.00 is
                                        // empty, while a null balance or null value counts as
                                        // non-empty.
                                        val isEmptyPendingSavings = (pendingSavings != null && pendingSavings.value != null && pendingSavings.value.compareTo(BigDecimal.ZERO) == 0)
                                        val isEmptySavedMoney = (savedMoney != null && savedMoney.value != null && savedMoney.value.compareTo(BigDecimal.ZERO) == 0)
                                        // A null amount leaves the previous text in place.
                                        if (savedMoney != null) {
                                            binding.tvSavedAmount.setText(savedMoney.formatMoney())
                                        }
                                        if (pendingSavings != null) {
                                            binding.tvPendingAmount.setText(pendingSavings.formatMoney())
                                        }
                                        // Example: saved 0.00 makes isEmptySavedMoney true, so
                                        // llSaved is neither clickable nor enabled; saved 12.50
                                        // enables it.
                                        val enabled = !isEmptySavedMoney
                                        binding.llSaved.setClickable(enabled)
                                        binding.llSaved.setEnabled(enabled)
                                        val enabledTop = !isEmptyPendingSavings
                                        binding.llPending.setClickable(enabledTop)
                                        binding.llPending.setEnabled(enabledTop)
                                        // The muted color is applied only for zero amounts; other
                                        // amounts get back their layout color.
                                        val primaryColor = ColorHelper.getColor(requireContext(), R.color.grey500)
                                        if (isEmptySavedMoney) { //If zero saved edit color to muted
                                            binding.tvSavedAmount.setTextColor(primaryColor)
                                        } else {
                                            binding.tvSavedAmount.setTextColor(savedAmountColors)
                                        }
                                        if (isEmptyPendingSavings) { //If zero pending edit color to muted
                                            binding.tvPendingAmount.setTextColor(primaryColor)
                                        } else {
                                            binding.tvPendingAmount.setTextColor(pendingAmountColors)
                                        }
                                        // Both listeners are set again on every success, with 500
                                        // passed to setDelayedClickListener and this fragment
                                        // passed to each action.
                                        setDelayedClickListener(500, binding.llPending, PendingRewardsClickAction(this@RewardsFragment))
                                        setDelayedClickListener(500, binding.llSaved, SavedRewardsClickAction(this@RewardsFragment))
                                        val viewState: ViewState
                                        // Both amounts must be zero for an empty state. Pending 0
                                        // with saved 3.00 gives NORMAL_VIEW, with only llSaved
                                        // enabled, and a null amount also leads to NORMAL_VIEW.
                                        if ((isEmptyPendingSavings && isEmptySavedMoney)) {
                                            // No pending and no saved money: the empty-only state when there are no
                                            // reward items, otherwise the empty state above the items
                                            viewState = if (allFuelVouchers == null || allFuelVouchers.isEmpty()) {
                                                ViewState.EMPTY_EMPTY_STATE
                                            } else {
                                                // llPending stays hidden until a later success
                                                // chooses NORMAL_VIEW, which makes it visible.
                                                binding.llPending.hide()
                                                ViewState.EMPTY_STATE
                                            }
                                        } else {
                                            viewState = ViewState.NORMAL_VIEW
                                        }
                                        val currentBinding = this@RewardsFragment.binding
                                        if (currentBinding != null) {
                                            val rewardsFrame: ConstraintLayout = currentBinding.savingsContainer
                                            val recyclerView: RecyclerView = currentBinding.lvRewards
                                            val emptySubheadingFrame: TextView = currentBinding.tvEmptyStateWithRewardsInfo
                                            val emptyHeadingFrame: TextView = currentBinding.tvEmptyStateInfo
                                            val emptyAnim: LottieAnimationView = currentBinding.ivEmptyStateWithRewardsAnim
                                            val emptyAnimEmptyState: LottieAnimationView = currentBinding.ivEmptyStateAnim
                                            // Each branch sets the visibility of all six views
                                            // taken above, so switching state between successes
                                            // leaves nothing from the previous state shown; each
                                            // animation is cancelled when its view is hidden and
                                            // played when shown.
                                            when (viewState) {
                                                ViewState.EMPTY_EMPTY_STATE -> {
                                                    emptyHeadingFrame.visibility = View.VISIBLE
                                                    emptyAnimEmptyState.playAnimation()
                                                    emptyAnimEmptyState.visibility = View.VISIBLE
                                                    emptySubheadingFrame.visibility = View.GONE
                                                    emptyAnim.cancelAnimation()
                                                    emptyAnim.visibility = View.GONE
                                                    recyclerView.visibility = View.GONE
                                                    rewardsFrame.visibility = View.GONE
                                                }
                                                ViewState.EMPTY_STATE -> {
                                                    emptyHeadingFrame.visibility = View.GONE
                                                    emptyAnimEmptyState.cancelAnimation()
                                                    emptyAnimEmptyState.visibility = View.GONE
                                                    recyclerView.visibility = View.VISIBLE
                                                    rewardsFrame.visibility = View.VISIBLE
                                                    emptySubheadingFrame.visibility = View.VISIBLE
                                                    emptyAnim.playAnimation()
                                                    emptyAnim.visibility = View.VISIBLE
                                                    currentBinding.llPending.visibility = View.GONE
                                                }
                                                ViewState.NORMAL_VIEW -> {
                                                    emptyHeadingFrame.visibility = View.GONE
                                                    emptyAnimEmptyState.cancelAnimation()
                                                    emptyAnimEmptyState.visibility = View.GONE
                                                    emptySubheadingFrame.visibility = View.GONE
                                                    emptyAnim.cancelAnimation()
                                                    emptyAnim.visibility = View.GONE
                                                    recyclerView.visibility = View.VISIBLE
                                                    rewardsFrame.visibility = View.VISIBLE
                                                    currentBinding.llPending.visibility = View.VISIBLE
                                                }
                                            }
                                        }
                                        val rewardsAdapter = adapter
                                        // Items are replaced whenever a list is present. A null
                                        // list leaves the previous items showing. An
                                        // exception from the setter is swallowed, and
                                        // notifyDataSetChanged still runs.
                                        if (allFuelVouchers != null) {
                                            try {
                                                rewardsAdapter.items = allFuelVouchers
                                            } catch (e: Exception) {
                                            }
                                            rewardsAdapter.notifyDataSetChanged()
                                        }

                                        // Removing the earlier runnable first means only the
                                        // runnable from the latest success can run, so several
                                        // quick successes yield one delayed run.
                                        hideRunnable?. let {
                                            handler.removeCallbacks(it)
                                        }
                                        // The new DelayedRunnable is stored in hideRunnable before
                                        // posting and runs 2600 ms later with this success's
                                        // rewards and viewState.
                                        handler.postDelayed(DelayedRunnable(9, rewards, viewState, this@RewardsFragment).also { hideRunnable = it }, 2600L)
                                }
                            }
                            // These branches use the binding local taken at the start of
                            // onViewCreated, not the field.
                            Status.LOADING -> binding.pbLoading.show()
                            Status.ERROR -> binding.pbLoading.hide()
                            else -> {}
                        }
                    }
            }
        // Each non-null throwable from genericErrors goes to lesDisplayer.showError; null
        // emissions are ignored.
        viewModel.genericErrors.observe(viewLifecycleOwner, {throwable -> if (throwable != null) lesDisplayer.showError(throwable) })
        // Checked once per view creation; when it holds, both Lottie views play only a single
        // frame, so the playAnimation calls in the view-state branches show a still image.
        if (Brand.VIVACOM == Brand.A1) {
            val binding = this.binding
            if (binding != null) {
                binding.ivEmptyStateAnim.apply {
                    // show frame 10 only, without repeating
                    repeatCount = 0
                    setMinFrame(10)
                    setMaxFrame(10)
                }

                binding.ivEmptyStateWithRewardsAnim.apply {
                    // show frame 10 only, without repeating
                    repeatCount = 0
                    setMinFrame(10)
                    setMaxFrame(10)
                }
            }
        }
    }

    /**
     * Chosen once per success from the two zero checks and the item list, then drives the
     * visibility branches and is passed to DelayedRunnable.
     */
    enum class ViewState {
        EMPTY_EMPTY_STATE, // No savings and no reward items
        EMPTY_STATE, // No savings, but reward items to list
        NORMAL_VIEW // Savings present
    }
}
