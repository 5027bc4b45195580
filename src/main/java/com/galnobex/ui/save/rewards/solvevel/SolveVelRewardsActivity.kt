/*
 * Shows a saved or pending rewards list under a balance header. onCreate reads the rewards type
 * from the intent and a cached RewardsBalance JSON from preferences, then fills the header. It
 * then picks the matching repository query, maps the results through RewardsDataMapping and hands
 * them to RewardsStateObserver. Common network errors from either query go into the view model's
 * genericErrors LiveData, which RewardsErrorObserver watches. The view model is built lazily on
 * first access through SolveVelViewModelFactory, which reads string resources from this activity.
 */
package com.galnobex.ui.save.rewards.solvevel

import android.content.Context
import android.os.Bundle
import android.os.Handler

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.galnobex.R
import com.galnobex.core.daldalix.LoadingErrorSuccessDisplayer
import com.galnobex.network_2.response.rewards.RewardsBalance

import app.databinding.SolveVelRewardsBinding
import app.solvevel.rewards.BackButtonClickListener
import rewards.RewardsBaseActivity as BaseRewardsActivity
import app.solvevel.rewards.LiveDataErrorForwarder
import app.solvevel.rewards.LiveDataErrorPoster
import app.solvevel.rewards.RewardsDataMapping
import app.solvevel.rewards.RewardsErrorObserver
import app.solvevel.rewards.SolveVelRewardsViewModel
import app.solvevel.rewards.RewardsStateObserver
import viewmodel.ViewModelFactory as FunctionViewModelFactory
import app.settings2.AppPreferences
import app.settings2.ViewExtensions
import app.ui.rewards.RewardsType
import livedata.transform
import currency.MoneyFormatter

class SolveVelRewardsActivity : BaseRewardsActivity() {

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity.
     */
    val handler: Handler = Handler()

    /** The pending step of the staged rewards display, kept so a newer one can replace it. */
    var adapter: Runnable? = null

    companion object {}

    lateinit var binding: SolveVelRewardsBinding

    lateinit var rewardsType: RewardsType

    lateinit var lesDisplayer: LoadingErrorSuccessDisplayer

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = SolveVelRewardsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        lesDisplayer = LoadingErrorSuccessDisplayer(this, supportFragmentManager)
        lifecycle.addObserver(lesDisplayer)
        // The cast throws if the extra is missing or is not a RewardsType, so no later step runs
        // without a type.
        rewardsType = (intent.getSerializableExtra("rewardsType") as RewardsType)

        val appPreferences = AppPreferences()
        val balanceJson = appPreferences.preferences.getString("rewardsBalance", null)
        // With no cached balance, balance stays null and every amount text below falls back to an
        // empty string.
        val balance = if (balanceJson == null) {
            null
        } else {
            appPreferences.gson.fromJson(balanceJson, RewardsBalance::class.java)
        }

        // SAVED colours the currency and amount with the primary colour, while PENDING changes
        // only their text.
        when (rewardsType) {
            RewardsType.SAVED -> {
                val color = ContextCompat.getColor(this, R.color.primary)
                val balanceText = getString(R.string.rewardsSavedInfo)
                binding.tvPrimary.text = balanceText
                binding.llAmount?.tvCurrency?.setTextColor(color)
                binding.llAmount?.tvCurrency?.text = balance?.savedMoney?.currency?.toString() ?: ""
                binding.llAmount?.tvBalance?.setTextColor(color)
                binding.llAmount?.tvBalance?.text = balance?.savedMoney?.value?.let { MoneyFormatter.amountFormat.format(it) } ?: ""
            }
            RewardsType.PENDING -> {
                val color = ContextCompat.getColor(this, R.color.accent)
                val balanceText = getString(R.string.rewardsPendingSavingsInfo)
                binding.tvPrimary.text = balanceText
                binding.llAmount?.tvCurrency?.text = balance?.pendingSavings?.currency?.toString() ?: ""
                binding.llAmount?.tvBalance?.text = balance?.pendingSavings?.value?.let { MoneyFormatter.amountFormat.format(it) } ?: ""
            }
        }
        ViewExtensions.setDelayedClickListener(500, binding.ibBack, BackButtonClickListener(this))
        // This manager reports that it cannot scroll vertically, so the list never scrolls
        // vertically by itself.
        binding.lvRewards.layoutManager = CustomGridLayoutManager(this)

        val type = rewardsType
        // The first read of viewModel creates it lazily through SolveVelViewModelFactory.
        val repository = viewModel.repository
        // Both queries use caching and send common network errors to genericErrors. SAVED casts it
        // to another LiveData type for LiveDataErrorForwarder, while PENDING passes it to
        // LiveDataErrorPoster as it is.
        val rewards = when (type) {
            RewardsType.SAVED -> repository.withCaching()
                .withCommonNetworkErrorHandler(LiveDataErrorForwarder(@Suppress("UNCHECKED_CAST") (viewModel.genericErrors as androidx.lifecycle.n0_2<Throwable?>)))
                .getSavedRewards()
            RewardsType.PENDING -> repository.withCaching()
                .withCommonNetworkErrorHandler(LiveDataErrorPoster(viewModel.genericErrors))
                .getPendingRewards()
        }
        // Mapping takes the view model and type, and observation is tied to this activity's
        // lifecycle, so updates stop once it is destroyed.
        rewards.transform(RewardsDataMapping(viewModel, type))
            .observe(this, RewardsStateObserver(this))


        // Errors posted by either query's handler reach the screen here.
        viewModel.genericErrors.observe(this, RewardsErrorObserver(this))
    }

    /**
     * ViewModelProvider returns the instance already held for this activity if one exists, so the
     * factory runs only when no view model is stored yet.
     */
    val viewModel: SolveVelRewardsViewModel by lazy {
        ViewModelProvider(
            this,
            FunctionViewModelFactory(
                SolveVelViewModelFactory(this)
            )
        ).get(SolveVelRewardsViewModel::class.java)
    }

    /**
     * canScrollVertically always returns false, which turns off vertical scrolling for any
     * RecyclerView that uses this manager.
     */
    inner class CustomGridLayoutManager(context: Context) : LinearLayoutManager(context) {
        override fun canScrollVertically(): Boolean {
            return false
        }
    }
}
