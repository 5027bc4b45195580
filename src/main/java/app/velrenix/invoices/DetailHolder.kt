/*
 * View holder for section header rows, with nothing added to InvoiceViewHolder.
 */
package app.velrenix.invoices

import app.databinding.SectionHeaderBinding2

class DetailHolder(binding: SectionHeaderBinding2) : InvoiceViewHolder<SectionHeaderBinding2>(binding)
