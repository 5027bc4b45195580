/*
 * Wraps the loading placeholder layout; it binds no data and handles no clicks.
 */
package app.priderel.list

import app.databinding.EmptyBaseBinding

class LoadingViewHolder(
    binding: EmptyBaseBinding,
) : BindingViewHolder<EmptyBaseBinding>(binding)
