/*
 * Wraps an EmptyBinding5 binding in a view holder with no added behaviour.
 */
package app.priderel.list

import app.databinding.EmptyBinding5

class TemplateViewHolder(
    binding: EmptyBinding5
) : BindingViewHolder<EmptyBinding5>(binding)
{

}
