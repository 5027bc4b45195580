package app.velrenix.invoices

import app.billing.BillsBaseFragment

/** The utility invoices screen's base: its objects set by the app graph as it attaches. */
typealias KYCDocumentsUploadContentKt = BillsBaseFragment
