/*
 * Runs a fullscreen onboarding pager of up to six steps, with two buttons, a title and subtitle,
 * and six indicator dots. createContentBinding builds the view binding. createPresenter creates an
 * OnboardingPresenterImpl after caching the device's NFC support in AppPreferences.
 * onPresenterReady attaches a pager adapter whose page count and fragment arguments come from the
 * presenter's isFinished(). Swipes fade the two texts and report each selected page to the
 * presenter as an OnboardingStep, while the view methods recolor one dot each, set texts, advance
 * the pager or hand over to LandingActivity. Every presenter use casts the presenter field to
 * OnboardingNavigator.
 */
package com.galnobex.ui.onboarding.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.d0_2
import androidx.viewpager.widget.ViewPager

import app.databinding.PagerScreenBinding
import app.onboarding.OnboardingNavigator
import app.onboarding.OnboardingView
import app.onboarding.presenter.OnboardingPresenterImpl
import app.settings2.AppPreferences
import app.ui.click.ClickDispatcher
import app.ui.click.ScreenClickDispatcher
import com.galnobex.R
import com.galnobex.ui.landing.LandingActivity
import device.DeviceUtils
import extensions.ViewExtensions
import onboarding.OnboardingBaseActivity
import onboarding.OnboardingFragment
import viewtools.ViewFinder

/**
 * The presenter type is OnboardingNavigator and the binding type is PagerScreenBinding;
 * createPresenter passes this activity to the presenter as its view.
 */
class OnboardingActivity : OnboardingBaseActivity<OnboardingNavigator, PagerScreenBinding>(), OnboardingView {

	/**
	 * Requests a fullscreen window, which hides the status bar, from the pre-create hook.
	 */
	override fun onPreCreate() {
		window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
	}

	// Binds the inflated layout, failing on the first required view that is missing.
	override fun createContentBinding(inflater: LayoutInflater): PagerScreenBinding {
		// Inflated with no parent and attachToRoot false, so the root comes back unattached; it is
		// later cast to ConstraintLayout, and any other root type would throw ClassCastException.
		val view = inflater.inflate(R.layout.activity_onboarding, null, false)
		// id always holds the view currently being looked up, so after a failed check it names
		// that view; for example, a missing tvSubtitle leaves id = R.id.tvSubtitle and the thrown
		// message names it.
		var id = R.id.btnNext
		val positiveButton = ViewFinder.findChildView(R.id.btnNext, view) as Button?
		if (positiveButton != null) {
			id = R.id.btnSkip
			val negativeButton = ViewFinder.findChildView(R.id.btnSkip, view) as Button?
			if (negativeButton != null) {
				id = R.id.glCenterHorizontal
				// The guideline and the logo are only checked for presence; the binding does not
				// keep them.
				if ((ViewFinder.findChildView(R.id.glCenterHorizontal, view) as Guideline?) != null) {
					id = R.id.ivLogo
					if ((ViewFinder.findChildView(R.id.ivLogo, view) as ImageView?) != null) {
						id = R.id.tvPrimary
						val titleText = ViewFinder.findChildView(R.id.tvPrimary, view) as TextView?
						if (titleText != null) {
							id = R.id.tvSubtitle
							val messageText = ViewFinder.findChildView(R.id.tvSubtitle, view) as TextView?
							if (messageText != null) {
								id = R.id.vpOnboarding
								val pager = ViewFinder.findChildView(R.id.vpOnboarding, view) as ViewPager?
								if (pager != null) {
									id = R.id.vwDot1
									val vwDot1 = ViewFinder.findChildView(R.id.vwDot1, view)
									if (vwDot1 != null) {
										id = R.id.vwDot2
										val vwDot2 = ViewFinder.findChildView(R.id.vwDot2, view)
										if (vwDot2 != null) {
											id = R.id.vwDot3
											val vwDot3 = ViewFinder.findChildView(R.id.vwDot3, view)
											if (vwDot3 != null) {
												id = R.id.vwDot4
												val vwDot4 = ViewFinder.findChildView(R.id.vwDot4, view)
												if (vwDot4 != null) {
													id = R.id.vwDot5
													val vwDot5 = ViewFinder.findChildView(R.id.vwDot5, view)
													if (vwDot5 != null) {
														id = R.id.vwDot6
														val vwDot6 = ViewFinder.findChildView(R.id.vwDot6, view)
														if (vwDot6 != null) {
															return PagerScreenBinding(
																view as ConstraintLayout,
																positiveButton,
																negativeButton,
																titleText,
																messageText,
																pager,
																vwDot1,
																vwDot2,
																vwDot3,
																vwDot4,
																vwDot5,
																vwDot6
															)
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only when one lookup returned null; getResourceName turns the remembered id into
		// a readable resource name for the message.
		val resourceName = view.resources.getResourceName(id)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}

	override fun createPresenter(context: Context, intent: Intent): OnboardingNavigator {
		// NFC support is probed only while the stored value is null, so it is detected on the
		// first launch and read from preferences after that.
		val preferences = AppPreferences(context)
		if (preferences.isNfcCapable() == null) {
			preferences.setNfcCapable(DeviceUtils.isNfcSupported(this))
		}
		return OnboardingPresenterImpl(this, preferences)
	}

	override fun onViewReady() {

		contentBinding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
			// dragging marks a user drag in progress, justStarted marks that the next
			// onPageScrolled is the first of that drag, and fadingIn picks the alpha formula; it
			// starts true, so scrolls before any drag, such as hideLoading's smooth scroll, use
			// the 0.8 - offset formula.
			private var dragging = false
			private var justStarted = false
			private var fadingIn = true

			override fun onPageScrollStateChanged(state: Int) {
				// Only the first DRAGGING report while not already dragging starts a drag; every
				// other state change, including a repeated DRAGGING, clears dragging.
				if (!dragging && state == ViewPager.SCROLL_STATE_DRAGGING) {
					dragging = true
					justStarted = true
				} else {
					dragging = false
				}
			}

			// Fades the title and subtitle while a page is being dragged.
			override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
				var myAlpha = positionOffset
				// On the first callback of a drag, the offset picks the mode: below 0.5 selects
				// the 0.8 - offset formula, and 0.5 or more keeps alpha equal to the offset.
				if (justStarted) {
					fadingIn = 0.5f > myAlpha
					justStarted = false
				}
				if (fadingIn) {
					// Example: an offset of 0.3 gives 1 - 0.3 - 0.2 = 0.5, and an offset of 0.9
					// gives -0.1, which is clamped to 0 below.
					myAlpha = 1f - myAlpha - 0.2f
				} else if (myAlpha == 0f) {
					myAlpha = 1f
				}
				if (myAlpha < 0f) {
					myAlpha = 0f
				}
				contentBinding.titleText.alpha = myAlpha
				contentBinding.messageText.alpha = myAlpha
			}

			// Passes the selected page to the presenter as an OnboardingStep; indexes 5 and above
			// map to SIXTH.
			override fun onPageSelected(position: Int) {
				(presenter as OnboardingNavigator).setListener(stepForIndex(this@OnboardingActivity, position))
			}
		})

		// The two buttons use two different dispatcher types, each given this activity and a fixed
		// integer.
		contentBinding.positiveButton.setOnClickListener(ClickDispatcher(this, 10))
		contentBinding.negativeButton.setOnClickListener(ScreenClickDispatcher(this, 14))
	}

	/**
	 * The adapter queries presenter on every count and item request, so it is attached here, once
	 * the presenter is ready.
	 */
	override fun onPresenterReady() {
		contentBinding.pager.adapter = OnboardingPagerAdapter(supportFragmentManager)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		(presenter as OnboardingNavigator).start()
	}

	override fun onStop() {
		(presenter as OnboardingNavigator).showWelcome()
		super.onStop()
	}

	override fun setTitleRes(textRes: Int) {
		// Sets the label of positiveButton (btnNext) from a string resource.
		contentBinding.positiveButton.setText(textRes)
	}

	override fun setNextEnabled(enabled: Boolean) {
		// Shows or hides negativeButton (btnSkip); INVISIBLE keeps its space in the layout, unlike
		// GONE.
		contentBinding.negativeButton.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
	}

	override fun hideLoading() {
		// Smoothly moves the pager one page forward from the current item.
		contentBinding.pager.setCurrentItem(contentBinding.pager.currentItem + 1, true)
	}

	override fun showPage(position: Int) {
		// Any position above 0 hides the sixth dot with GONE, and no code in this class makes it
		// visible again; dot 1 is then marked selected.
		if (position > 0) {
			contentBinding.vwDot6.visibility = View.GONE
		}
		ViewExtensions.applyColor(this, contentBinding.vwDot1, R.color.indicatorDotSelected)
		ViewExtensions.applyColor(this, contentBinding.vwDot2, R.color.indicatorDotUnselected)
		ViewExtensions.applyColor(this, contentBinding.vwDot3, R.color.indicatorDotUnselected)
		ViewExtensions.applyColor(this, contentBinding.vwDot4, R.color.indicatorDotUnselected)
		ViewExtensions.applyColor(this, contentBinding.vwDot5, R.color.indicatorDotUnselected)
		ViewExtensions.applyColor(this, contentBinding.vwDot6, R.color.indicatorDotUnselected)
	}

	/**
	 * close, showLoading, showDone, showError and showSkipButton each mark exactly one dot
	 * selected (dots 2, 3, 4, 5 and 6 respectively) and reset the other five.
	 */
	override fun close() {
		ViewExtensions.applyColor(this, contentBinding.vwDot1, R.color.indicatorDotUnselected)
		ViewExtensions.applyColor(this, contentBinding.vwDot2, R.color.indicatorDotSelected)
		ViewExtensions.applyColor(this, contentBinding.vwDot3, R.color.indicatorDotUnselected)
		ViewExtensions.applyColor(this, contentBinding.vwDot4, R.color.indicatorDotUnselected)
		ViewExtensions.applyColor(this, contentBinding.vwDot5, R.color.indicatorDotUnselected)
		ViewExtensions.applyColor(this, contentBinding.vwDot6, R.color.indicatorDotUnselected)
	}

	override fun showLoading() {
		ViewExtensions.applyColor(this, contentBinding.vwDot1, R.color.indicatorDotUnselected)
		ViewExtensions.applyColor(this, contentBinding.vwDot2, R.color.indicatorDotUnselected)
		ViewExtensions.applyColor(this, contentBinding.vwDot3, R.color.indicatorDotSelected)
		ViewExtensions.applyColor(this, contentBinding.vwDot4, R.color.indicatorDotUnselected)
		ViewExtensions.applyColor(this, contentBinding.vwDot5, R.color.indicatorDotUnselected)
		ViewExtensions.applyColor(this, contentBinding.vwDot6, R.color.indicatorDotUnselected)
	}

	override fun showDone() {
		ViewExtensions.applyColor(this, contentBinding.vwDot1, R.color.indicatorDotUnselected)
		ViewExtensions.applyColor(this, contentBinding.vwDot2, R.color.indicatorDotUnselected)
		ViewExtensions.applyColor(this, contentBinding.vwDot3, R.color.indicatorDotUnselected)
		ViewExtensions.applyColor(this, contentBinding.vwDot4, R.color.indicatorDotSelected)
		ViewExtensions.applyColor(this, contentBinding.vwDot5, R.color.indicatorDotUnselected)
		ViewExtensions.applyColor(this, contentBinding.vwDot6, R.color.indicatorDotUnselected)
	}

	override fun showSkipButton() {
		ViewExtensions.applyColor(this, contentBinding.vwDot1, R.color.indicatorDotUnselected)
		ViewExtensions.applyColor(this, contentBinding.vwDot2, R.color.indicatorDotUnselected)
		ViewExtensions.applyColor(this, contentBinding.vwDot3, R.color.indicatorDotUnselected)
		ViewExtensions.applyColor(this, contentBinding.vwDot4, R.color.indicatorDotUnselected)
		ViewExtensions.applyColor(this, contentBinding.vwDot5, R.color.indicatorDotUnselected)
		ViewExtensions.applyColor(this, contentBinding.vwDot6, R.color.indicatorDotSelected)
	}

	override fun showPageIndicator(titleRes: Int, messageRes: Int) {
		// One animation instance is loaded and started on both texts after their new strings are
		// set.
		val animation: Animation = AnimationUtils.loadAnimation(this, R.anim.onboarding_text_appear)
		contentBinding.titleText.setText(titleRes)
		contentBinding.messageText.setText(messageRes)
		contentBinding.titleText.startAnimation(animation)
		contentBinding.messageText.startAnimation(animation)
	}

	/**
	 * Does not call super, so the default back action does not finish the activity; it only calls
	 * the presenter's setProgressVisible(true).
	 */
	override fun onBackPressed() {
		(presenter as OnboardingNavigator).setProgressVisible(true)
	}

	override fun showError() {
		ViewExtensions.applyColor(this, contentBinding.vwDot1, R.color.indicatorDotUnselected)
		ViewExtensions.applyColor(this, contentBinding.vwDot2, R.color.indicatorDotUnselected)
		ViewExtensions.applyColor(this, contentBinding.vwDot3, R.color.indicatorDotUnselected)
		ViewExtensions.applyColor(this, contentBinding.vwDot4, R.color.indicatorDotUnselected)
		ViewExtensions.applyColor(this, contentBinding.vwDot5, R.color.indicatorDotSelected)
		ViewExtensions.applyColor(this, contentBinding.vwDot6, R.color.indicatorDotUnselected)
	}

	override fun hideSkipButton() {
		// Starts LandingActivity and finishes this activity.
		LandingActivity.Launcher.start(this)
		finish()
	}

	/**
	 * Builds a new OnboardingFragment for each requested position; with six steps, getCount
	 * returns 5 (FIRST to FIFTH) while isFinished() is false and 6 once it is true.
	 */
	inner class OnboardingPagerAdapter constructor(
		fm: FragmentManager
	) : d0_2(fm) {
		// The last step is left out when the presenter reports false.
		override fun getCount(): Int = OnboardingStep.values().size - if (!(presenter as OnboardingNavigator).isFinished()) 1 else 0

		override fun getItem(position: Int): Fragment {
			val myStep = stepForIndex(this@OnboardingActivity, position)
			val isNfcHidden = (presenter as OnboardingNavigator).isFinished()
			val fragment: Fragment = OnboardingFragment()
			val bundle = Bundle()
			bundle.putSerializable("step_arg", myStep)
			// The isFinished() result is stored under the key isNfcCapable, next to the step
			// stored under step_arg.
			bundle.putBoolean("isNfcCapable", isNfcHidden)
			fragment.arguments = bundle
			return fragment
		}
	}

	companion object {

		/**
		 * Indexes 0 to 4 map to FIRST to FIFTH; any other value, including a negative one, maps to
		 * SIXTH.
		 */
		fun stepForIndex(activity: OnboardingActivity, index: Int) = when (index) {
			0 -> OnboardingStep.FIRST
			1 -> OnboardingStep.SECOND
			2 -> OnboardingStep.THIRD
			3 -> OnboardingStep.FOURTH
			4 -> OnboardingStep.FIFTH
			else -> OnboardingStep.SIXTH
		}

		const val INITIAL_FLAG = 0
	}

}
