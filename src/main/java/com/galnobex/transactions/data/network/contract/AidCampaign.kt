/*
 * Aid campaigns that a contribution transaction can name.
 */
package com.galnobex.transactions.data.network.contract

enum class AidCampaign {
    COVID19_FIGHT
}
