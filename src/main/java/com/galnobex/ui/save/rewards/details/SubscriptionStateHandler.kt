/*
 * Turns each subscription Resource update for one rewards entity into display changes through the
 * activity's LoadingErrorSuccessDisplayer. Success marks the entity subscribed in place, rebinds
 * it and hides the loader. Loading shows a payment message, and errors are sorted by their API
 * response code. A null resource or status takes the else branch and does nothing.
 */
package com.galnobex.ui.save.rewards.details

import android.melon.com.database.entity.rewards.RewardsEntity
import android.melon.com.database.entity.rewards.SubscriptionStatus

import app.resource.Resource
import resource.Status

import com.galnobex.R
import com.galnobex.network_2.exception.CustomAPIException

class SubscriptionStateHandler(
    private val entity: RewardsEntity,
    private val activity: RewardDetailsActivity
) : (Resource<Unit?>?) -> Unit {
    override fun invoke(resource: Resource<Unit?>?) {
        when (resource?.status) {

            Status.SUCCESS -> {
                // The entity is changed before bindReward so the rebound view shows the subscribed
                // state.
                entity.subscriptionStatus = SubscriptionStatus.SUBSCRIBED
                activity.bindReward(entity)
                activity.lesDisplayer.hideLoading()
            }

            Status.LOADING -> {
                activity.lesDisplayer.showMessage(R.string.payment_loading_message)
            }

            Status.ERROR -> {
                // An error that is not a CustomAPIException, or has no response, gives null here
                // and takes the else branch below.
                val response = (resource?.error as? CustomAPIException)?.response
                // Only INVALID_MERCHANT_ID reaches configureState; other codes only hide the loading message.
                when (response?.error?.code) {
                    "INVALID_MERCHANT_ID" -> {
                        activity.lesDisplayer.configureState(ShowErrorAction)
                    }
                    else -> activity.lesDisplayer.hideLoading()
                }

            }

            else -> Unit
        }
    }
}
