/*
 * Serves as the data-binding model of one selection row. It exposes bindable text and selected
 * properties and delegates string lookups to the given ResourceProvider. Its binding callbacks sit
 * in a delegate, which the adapter reads to notify the row.
 */
package app.occupation.ui

import androidx.databinding.Bindable

import app.resources.ResourceProvider

import observable.NoOpUpdateListener
import observable.NotifiableObservable
import observable.ObservableDelegate
import observable.ObservableProperty

class OccupationResources(
  private val resourceManager: ResourceProvider
) : NotifiableObservable, ResourceProvider by resourceManager {
  val bindingCallbacks: ObservableDelegate = ObservableDelegate(this)
  override fun getDelegate(): ObservableDelegate = bindingCallbacks

  // 50 and 46 are the binding ids of text and selected
  @get:Bindable
  var text: String? by ObservableProperty(50, null, NoOpUpdateListener)

  @get:Bindable
  var selected: Boolean by ObservableProperty(46, false)
}
