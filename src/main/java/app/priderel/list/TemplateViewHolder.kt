package app.priderel.list

import app.databinding.TemplateItemBinding

/**
 * Adds nothing to BindingViewHolder beyond fixing the binding type.
 */
class TemplateViewHolder(
    binding: TemplateItemBinding
) : BindingViewHolder<TemplateItemBinding>(binding)
{

}
