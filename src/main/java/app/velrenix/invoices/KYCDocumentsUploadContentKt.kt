package app.velrenix.invoices

import base.BaseFragment

/** The utility invoices screen's base: the plain fragment base, its objects set by the screen's injector. */
typealias KYCDocumentsUploadContentKt = BaseFragment
