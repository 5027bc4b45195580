package app.databinding

/** The due-invoice row's binding, under the name the invoices list uses. */
typealias LayoutDueUtilityInvoiceBinding = ButtonTextBinding2
