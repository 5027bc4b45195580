/*
 * Shows the screen for a blocked account (a title, a subtitle and two buttons) and lets a
 * TokenBlockPresenter drive it through PresenterCallbacks. The base activity obtains the content
 * binding and presenter from this class, and onStarted asks the presenter to refresh. The
 * presenter then switches the screen between two text layouts through onShowLoading and
 * onHideLoading. onEmpty marks the landing tutorial as done and moves to the landing screen, while
 * onError opens the support messenger. Every method that touches the views casts contentBinding to
 * ActivityBlockedBinding, so createContentBinding must have produced one.
 */
package com.galnobex.ui.payment.blocked.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.blocking.TokenBlockPresenter
import app.core.mvp.Presenter
import databinding.ActivityBlockedBinding
import app.settings2.AppPreferences
import app.ui.click.IndexedClickListener
import app.ui.click.IndexedClickListenerAlt
import app.wallet.flow.SupportChatRepository
import com.galnobex.R
import com.galnobex.ui.landing.LandingActivity
import blocked.BaseBlockedActivity
import intercom.IntercomNavigator
import ui.contracts.PresenterCallbacks
import ui.contracts.ViewCallbacks
import util.ViewFinder
import javax.inject.Inject
import androidx.viewbinding.ViewBinding

class BlockedActivity: BaseBlockedActivity<Presenter, ViewBinding>(), PresenterCallbacks {

    @Inject lateinit var sharedPrefs: AppPreferences

    @Inject lateinit var contactCustomerSupportUseCase: SupportChatRepository

    @Inject lateinit var customerSupportLauncher: IntercomNavigator

    /**
     * Binds the layout by hand. The required views are looked up in order, and missingId is moved
     * forward before each lookup, so that when a view is absent the thrown exception names that
     * view's resource. For example, if btnPrimary and btnSecondary are found but ivIcon is not,
     * missingId is R.id.ivIcon when the chain falls through.
     */
    override fun createContentBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_blocked, null, false)
        // id of the first required view that is missing, reported in the error
        var missingId = R.id.btnPrimary
        val btnPrimary = ViewFinder.findChildViewById(R.id.btnPrimary, view) as Button?
        if (btnPrimary != null) {
            missingId = R.id.btnSecondary
            val btnSecondary = ViewFinder.findChildViewById(R.id.btnSecondary, view) as Button?
            if (btnSecondary != null) {
                missingId = R.id.ivIcon
                // The icon is only checked for presence; it is not passed to the binding.
                if ((ViewFinder.findChildViewById(R.id.ivIcon, view) as ImageView?) != null) {
                    missingId = R.id.tvPrimary
                    val tvPrimary = ViewFinder.findChildViewById(R.id.tvPrimary, view) as TextView?
                    if (tvPrimary != null) {
                        missingId = R.id.tvSecondary
                        val tvSecondary = ViewFinder.findChildViewById(R.id.tvSecondary, view) as TextView?
                        if (tvSecondary != null) {
                            // The root is cast to ConstraintLayout, so the layout's root must be
                            // one, or a ClassCastException follows.
                            return ActivityBlockedBinding(view as ConstraintLayout, btnPrimary, btnSecondary, tvPrimary, tvSecondary)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun createPresenter(context: Context, intent: Intent): Presenter {
        // The presenter gets this activity as its callbacks, together with the injected
        // preferences and support repository.
        return TokenBlockPresenter(this, sharedPrefs, contactCustomerSupportUseCase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStarted() {
        (presenter as ViewCallbacks).onRefresh()
    }

    override fun onViewReady() {
        (contentBinding as ActivityBlockedBinding).btnPrimary.setOnClickListener(IndexedClickListenerAlt(this, 11))

        (contentBinding as ActivityBlockedBinding).btnSecondary.setOnClickListener(IndexedClickListener(this, 8))
    }

    /**
     * Shows the incorrect-PIN title and subtitle and a single sign-in button; btnSecondary is made
     * invisible rather than gone, so it keeps its space in the layout.
     */
    override fun onShowLoading() {
        val binding = contentBinding as ActivityBlockedBinding
        binding.tvPrimary.setText(R.string.blocked_screen_incorrect_pin_title)
        binding.tvSecondary.setVisibility(View.VISIBLE)
        binding.tvSecondary.setText(R.string.blocked_screen_incorrect_pin_subtitle)
        binding.btnSecondary.setVisibility(View.INVISIBLE)
        binding.btnPrimary.setText(R.string.button_sign_in)
    }

    /**
     * The account-locked state: the subtitle is removed from the layout, the primary button reads
     * contact support and the secondary button reads sign in.
     */
    override fun onHideLoading() {
        val binding = contentBinding as ActivityBlockedBinding
        binding.tvPrimary.setText(R.string.account_locked)
        binding.tvSecondary.setVisibility(View.GONE)
        binding.btnPrimary.setText(R.string.global_btn_contact_support)
        binding.btnSecondary.setVisibility(View.VISIBLE)
        binding.btnSecondary.setText(R.string.button_sign_in)
    }

    override fun onEmpty() {
        val sharedPref = AppPreferences(this).preferences
        with (sharedPref.edit()) {
            putBoolean("was_landing_tutorial_completed", true)
            // apply() saves the flag in the background and does not block before the landing
            // screen opens.
            apply()
        }
        LandingActivity.Launcher.start(this, true, null)
        // Finishing removes this screen, so back navigation from the landing screen does not
        // return to it.
        finish()
    }

    override fun onError() {
        customerSupportLauncher.openMessenger(this)
    }
}
