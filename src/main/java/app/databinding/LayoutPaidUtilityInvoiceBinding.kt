package app.databinding

/** The paid-invoice row's binding, under the name the invoices list uses. */
typealias LayoutPaidUtilityInvoiceBinding = TripleTextBinding
