/*
 * Wraps the empty-state binding as a list row holder.
 */
package app.dradebex

import app.databinding.EmptyBinding2

internal class ServiceItemHolder(binding: EmptyBinding2) : BindingViewHolder<EmptyBinding2>(binding)
