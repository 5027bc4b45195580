/*
 * Shows a screen with three checkbox rows (privacy, terms, marketing), a changelog text and a
 * submit button, driven by a LegalPresenter. The presenter is built from a SettingsSnapshot that
 * must arrive in the launching intent. It reads each row's url and checked state through the
 * getters and drives row visibility, the changelog text and the submit button's enabled state
 * through the setters. All three checkboxes share one change listener, and the submit button has
 * its own.
 */
package com.galnobex.ui.velvifen.view

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import app.callbacks4.FragmentHostBindingBase as CallbackDispatcher
import app.core.mvp.Presenter
import app.databinding.VelviFenBinding
import app.legal.LegalPresenter
import app.settings2.AppPreferences
import app.ui.click.ScreenClickDispatcher
import androidx.viewbinding.ViewBinding as ContentBinding
import com.galnobex.R
import com.galnobex.network_2.PhyreRepository
import com.galnobex.ui.customview.CheckboxTextView
import velvifen.BaseVelviFenActivity
import settings.ProgressPresenter
import settings.SettingsView
import settings2.SettingsSnapshot
import viewtools.ViewFinder

class VelviFenActivity : BaseVelviFenActivity(), SettingsView {

	/**
	 * Puts the given string into the changelog text view (tvChangelog).
	 */
	override fun onPhoneNumberChanged(changelog: String) {
		contentBinding.changelogText.text = changelog
	}

	/**
	 * These three getters return the url of the privacy, terms and marketing rows respectively.
	 */
	override fun getCountryCode(): String? = contentBinding.privacyCheckbox.url

	override fun getPhoneNumber(): String? = contentBinding.termsCheckbox.url

	override fun getPinCode(): String? = contentBinding.marketingCheckbox.url

	/**
	 * These three report the checked state of the privacy, terms and marketing rows respectively.
	 */
	override fun isLocked(): Boolean = contentBinding.privacyCheckbox.isChecked()

	override fun isPinEnabled(): Boolean = contentBinding.termsCheckbox.isChecked()

	override fun isVerified(): Boolean = contentBinding.marketingCheckbox.isChecked()

	override fun setBiometricEnabled(enabled: Boolean) {
		// Enables or disables the submit button.
		contentBinding.submitButton.isEnabled = enabled
	}

	override fun setAutoSignIn(enabled: Boolean) {
		// Each of the three setters shows or hides one row (privacy, marketing, terms
		// respectively); GONE removes the row from the layout.
		contentBinding.privacyCheckbox.visibility = if (enabled) View.VISIBLE else View.GONE
	}

	override fun setNotificationsEnabled(enabled: Boolean) {
		contentBinding.marketingCheckbox.visibility = if (enabled) View.VISIBLE else View.GONE
	}

	override fun setRememberMe(enabled: Boolean) {
		contentBinding.termsCheckbox.visibility = if (enabled) View.VISIBLE else View.GONE
	}

	// Binds the inflated layout, failing on the first required view that is missing.
	override fun createBinding(inflater: LayoutInflater): ContentBinding {
		val view = inflater.inflate(R.layout.activity_legal_update, null, false)
		// id tracks the lookup in progress, so the exception names the first missing view; ivDocs
		// and tvPrimary are checked but not kept in the binding.
		var id = R.id.btnSubmit
		val submitButton = ViewFinder.findChildView(R.id.btnSubmit, view) as Button?
		if (submitButton != null) {
			id = R.id.cbMarketing
			val marketingCheckbox = ViewFinder.findChildView(R.id.cbMarketing, view) as CheckboxTextView?
			if (marketingCheckbox != null) {
				id = R.id.cbPrivacy
				val privacyCheckbox = ViewFinder.findChildView(R.id.cbPrivacy, view) as CheckboxTextView?
				if (privacyCheckbox != null) {
					id = R.id.cbTC
					val termsCheckbox = ViewFinder.findChildView(R.id.cbTC, view) as CheckboxTextView?
					if (termsCheckbox != null) {
						id = R.id.ivDocs
						if ((ViewFinder.findChildView(R.id.ivDocs, view) as ImageView?) != null) {
							id = R.id.tvChangelog
							val changelogText = ViewFinder.findChildView(R.id.tvChangelog, view) as AppCompatTextView?
							if (changelogText != null) {
								id = R.id.tvPrimary
								if ((ViewFinder.findChildView(R.id.tvPrimary, view) as TextView?) != null) {
									return VelviFenBinding(
										view as ConstraintLayout,
										submitButton,
										marketingCheckbox,
										privacyCheckbox,
										termsCheckbox,
										changelogText
									)
								}
							}
						}
					}
				}
			}
		}
		val resourceName = view.resources.getResourceName(id)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}

	override fun createPresenter(context: Context, intent: Intent): Presenter {
		// as? turns both a missing extra and an extra of another type into null, and
		// requireNotNull then throws IllegalArgumentException with the message below.
		val savedState = intent.getSerializableExtra("legal_update_extra") as? SettingsSnapshot
		requireNotNull(savedState) { "legal_update_extra is required!" }

		return LegalPresenter(this, savedState, PhyreRepository, AppPreferences())
	}

	override fun setupListeners() {
		// One dispatcher instance is shared by all three checkboxes, so every check change goes
		// through the same callback.
		val checkedListener = CallbackDispatcher(this, 28)
		contentBinding.termsCheckbox.setCheckBoxCheckedListener(checkedListener)
		contentBinding.marketingCheckbox.setCheckBoxCheckedListener(checkedListener)
		contentBinding.privacyCheckbox.setCheckBoxCheckedListener(checkedListener)
		contentBinding.submitButton.setOnClickListener(ScreenClickDispatcher(this, 13))
	}

	override fun startPresenter() {
		(presenter as ProgressPresenter).start()
	}

	override fun showError(error: Throwable) {
		// Hands the error to the base class's errorPresenter.
		errorPresenter.showError(error)
	}

	companion object {
		const val INITIAL_FLAG = 0
	}

}
