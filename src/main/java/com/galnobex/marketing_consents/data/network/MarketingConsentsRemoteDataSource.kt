package com.galnobex.marketing_consents.data.network

/** The marketing consents repository's network side. */
class MarketingConsentsRemoteDataSource(val marketingConsentsService: MarketingConsentsApi)
