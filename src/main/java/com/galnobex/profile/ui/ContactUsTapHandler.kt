/*
 * Handles a tap on a Contact Us profile item without reading the item: logs an analytics event,
 * then opens the messenger from the fragment.
 */
package com.galnobex.profile.ui

import app.profile.injection.ProfileItem
import analytics4.LogFactory.namedLog
import app.analytics.events3.CommonAnalyticsLog

internal class ContactUsTapHandler(private val fragment: ProfileFragment) : (ProfileItem) -> Unit {
  override fun invoke(item: ProfileItem) {
    fragment.analyticsLogger.log(
      namedLog("Contact Us Tapped", CommonAnalyticsLog)
    )
    fragment.intercomNavigator.openMessengerFromFragment(fragment)
  }
}
