/*
 * Error codes for a send-money failure: not enough funds or a KYC level-one limit.
 */
package com.galnobex.cashout_funds.data.network.contract

enum class SendMoneyToRecipientErrorType { NOT_ENOUGH_FUNDS, KYC_LEVEL1_LIMIT_REACHED }
