package usage

import credit.limit.dashboard.CreditLimitDashboardContract

/** The usage summary card's model: a credit dashboard card's state. */
typealias UsageSummaryContract = CreditLimitDashboardContract<*>
