package com.galnobex.profile.ui

import android.view.LayoutInflater
import android.widget.LinearLayout
import app.profile.injection.ProfileHeaderState
import app.databinding.ItemInfoBinding as LayoutProfileActionItemBinding
import com.galnobex.R

/**
 * binds model to a new action item tagged with [label] and adds it to [layout];
 * [clickAction] runs on every navigation event of [stateProvider]
 */
internal fun bindActionItem(
  fragment: ProfileFragment,
  label: String,
  layout: LinearLayout,
  stateProvider: ProfileHeaderState,
  clickAction: () -> Unit
): LayoutProfileActionItemBinding {
  val inflater = LayoutInflater.from(fragment.requireContext())
  // Not attached on inflate; it is added to the layout only after setup.
  val binding = androidx.databinding.DataBindingUtil.inflate<LayoutProfileActionItemBinding>(inflater, R.layout.layout_profile_action_item, layout, false)
  binding.lifecycleOwner = fragment.viewLifecycleOwner
  binding.setViewModel(stateProvider)
  binding.root.tag = label
  // Observing on the view lifecycle stops callbacks once the fragment's view is destroyed.
  stateProvider.navigationEvents.observe(fragment.viewLifecycleOwner) { clickAction() }
  layout.addView(binding.root)
  return binding
}
