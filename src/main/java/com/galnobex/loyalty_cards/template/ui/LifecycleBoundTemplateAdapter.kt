/*
 * Passes a template item binding and a lifecycle owner unchanged to TemplateBindingViewHolder,
 * adding no behavior of its own.
 */
package com.galnobex.loyalty_cards.template.ui

import androidx.lifecycle.LifecycleOwner

import app.databinding.SingleTextBinding3 as TemplateItemBinding
import app.ui.injection.TemplateBindingViewHolder

class LifecycleBoundTemplateAdapter(
    binding: TemplateItemBinding,
    lifecycleOwner: LifecycleOwner
) : TemplateBindingViewHolder<TemplateItemBinding>(binding, lifecycleOwner)
