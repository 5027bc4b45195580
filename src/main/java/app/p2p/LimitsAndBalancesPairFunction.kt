package app.p2p

import com.galnobex.kyc.data.network.contract.KYCLimit
import com.galnobex.wallets.domain.model.WalletBalances

/**
 * Zips a [KYCLimit] and [WalletBalances] into a [Pair].
 */
internal val LimitsAndBalancesPairFunction: (KYCLimit, WalletBalances) -> Pair<KYCLimit, WalletBalances> =
    { kyc, balances -> Pair(kyc, balances) }
