package com.galnobex.freemium.cancelled_free_paid_plan_splash.ui

import app.resource.flow.mapResource
import payments.gateway.GPayPaymentsGateway

/** The plan list of the subscription plans repository (its caches first unless [freshData]). */
fun GPayPaymentsGateway.getPlans(freshData: Boolean) = observeEligibility(freshData).mapResource { it.plans }
