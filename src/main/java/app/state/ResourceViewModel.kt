/*
 * Holds a template item's UI state: its enabled flag, title, subtitle, description and selected
 * template. Each holder is created once, and each Data getter returns that same instance. The item
 * field is separate, and nothing here keeps it in step with selection.
 */
package app.state

import androidx.lifecycle.n0_2
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import com.galnobex.loyalty_cards.template.ui.PrideRelTemplateItem.Template as TemplateItem

class ResourceViewModel (val resourceManager: ResourceProvider) :
    BaseViewModel() {

      val enabled = n0_2<Boolean>()
      val enabledData: n0_2<Boolean>
          get() = enabled
      val title = n0_2<String>()
      val titleData: n0_2<String>
          get() = title
      val subtitle = n0_2<String>()
      val subtitleData: n0_2<String>
          get() = subtitle

      val description = n0_2<String>()
      val descriptionData: n0_2<String>
          get() = description

    val selection = n0_2<TemplateItem>()
    val selectionData: n0_2<TemplateItem>
        get() = selection

    var item: TemplateItem? = null

}
