package com.galnobex.configuration.domain.model

import com.galnobex.domain.payments.cards.model.CardConfigInfo

/** The account's feature flags and supported cards, as read from the server configuration. */
data class ConfigurationModel(
    val rewardsEnabled: Boolean,
    val donationEnabled: Boolean,
    val isWukiUser: Boolean,
    val aidEnabled: Boolean,
    val supportedVirtualCards: List<CardConfigInfo>,
    val supportedPhysicalCards: List<CardConfigInfo>,
    val businessAccountSignUpStatus: BusinessAccountStatus,
    val brivatecEnabled: Boolean,
    val vignettesEnabled: Boolean,
    val creditsEnabled: Boolean,
    val velreNixEnabled: Boolean,
    val backInTimeCreditsEnabled: Boolean
)
