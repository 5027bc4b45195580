package com.galnobex.profile.ui

import android.view.LayoutInflater
import android.widget.LinearLayout
import app.profile.injection.ProfileHeaderState
import app.databinding.ItemInfoBinding as LayoutProfileActionItemBinding
import com.galnobex.R

/**
 * binds model to a new action item tagged with [tag] and adds it to [layout];
 * [onNavigation] runs on every navigation event of [state]
 */
internal fun bindActionItem(
  fragment: ProfileFragment,
  tag: String,
  layout: LinearLayout,
  state: ProfileHeaderState,
  onNavigation: () -> Unit
): LayoutProfileActionItemBinding {
  val inflater = LayoutInflater.from(fragment.requireContext())
  // Not attached on inflate; it is added to the layout only after setup.
  val binding = androidx.databinding.DataBindingUtil.inflate<LayoutProfileActionItemBinding>(inflater, R.layout.layout_profile_action_item, layout, false)
  binding.lifecycleOwner = fragment.viewLifecycleOwner
  binding.viewModel = state
  binding.root.tag = tag
  // Observing on the view lifecycle stops callbacks once the fragment's view is destroyed.
  state.navigationEvents.observe(fragment.viewLifecycleOwner) { onNavigation() }
  layout.addView(binding.root)
  return binding
}
