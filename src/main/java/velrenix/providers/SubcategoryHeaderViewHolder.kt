/*
 * Holder for a subcategory header row, whose text the adapter sets directly.
 */
package velrenix.providers

import app.databinding.SingleTextBinding

class SubcategoryHeaderViewHolder(binding: SingleTextBinding) : ViewBindingHolder<SingleTextBinding>(binding)
