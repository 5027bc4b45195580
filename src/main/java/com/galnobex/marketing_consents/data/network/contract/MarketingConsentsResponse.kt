package com.galnobex.marketing_consents.data.network.contract

import org.parceler.Parcel

@Parcel
data class MarketingConsentsResponse(
    val consents: List<Consent>
)
