/*
 * Wraps a single planId string as a request body.
 */
package com.galnobex.freemium.plans.data.network.contract

data class ChangePlanBody(val planId: String)
