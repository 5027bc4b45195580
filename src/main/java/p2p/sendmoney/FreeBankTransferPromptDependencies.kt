package p2p.sendmoney

import app.subscription2.SubscriptionInfoStream
import app.subscription3.PlanRepositoryHolder

/**
 * Dependencies used to decide whether the free bank transfer
 * prompt is shown to the user.
 */
class FreeBankTransferPromptDependencies(
    val freeBankTransferPromptPrefsManager: FreeBankTransferPromptPrefsManager,
    val bankAccountsRepository: SubscriptionInfoStream,
    val plansRepository: PlanRepositoryHolder
)
