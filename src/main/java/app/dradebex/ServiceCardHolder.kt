/*
 * Wraps the content-loading binding as a list row holder.
 */
package app.dradebex

import app.databinding.ContentLoadingBinding

internal class ServiceCardHolder(binding: ContentLoadingBinding) :
    BindingViewHolder<ContentLoadingBinding>(binding)
