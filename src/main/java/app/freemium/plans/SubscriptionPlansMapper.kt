/*
 * Converts stored plans with their packages into a successful Resource holding domain
 * SubscriptionPlan objects, in the same order as the input. Each plan's fee, original fee and
 * switch fee become Money in that plan's own currency. The optional benefit string becomes a
 * PlanBenefitType, and each package keeps only its code paired with the currency.
 */
package app.freemium.plans

import app.resource.Resource
import app.resource.Status
import app.subscription.db.SubscriptionPlanWithPackages
import com.galnobex.domain.money.Money
import com.galnobex.freemium.plans.data.network.contract.PlanBenefitType
import com.galnobex.freemium.plans.domain.SubscriptionPlan
import com.galnobex.freemium.plans.domain.SubscriptionPlanPackage

class SubscriptionPlansMapper(val repository: SubscriptionPlansRepository) :
    Function1<List<SubscriptionPlanWithPackages>, Resource<List<SubscriptionPlan>>> {
    override fun invoke(p1: List<SubscriptionPlanWithPackages>): Resource<List<SubscriptionPlan>> {
        return Resource(Status.SUCCESS, p1.map { it1 ->
            val feeCurrency = it1.subscriptionPlan.feeCurrency
            SubscriptionPlan(
                it1.subscriptionPlan.planId,
                it1.subscriptionPlan.planCode,
                Money.create(it1.subscriptionPlan.fee, feeCurrency),
                Money.create(it1.subscriptionPlan.originalFee, feeCurrency),
                Money.create(it1.subscriptionPlan.switchFee, feeCurrency),
                it1.subscriptionPlan.benefit?.let { PlanBenefitType.valueOf(it) },
                it1.packages.map {
                    SubscriptionPlanPackage(
                        it.code,
                        feeCurrency
                    )
                },
            )
        }, null)
    }
}
