/*
 * Declares exactly two constants, so a when over them can be exhaustive.
 */
package com.galnobex.freemium.plans.data.network.contract

enum class PlanBenefitType {
    TELECOM_SUBSCRIPTION_BASED,
    EMPLOYEE
}
