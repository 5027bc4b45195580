// Stand-in for Compose's InputMethodManagerImpl under its shortened name (internal to the library, so written here): holds the view whose soft keyboard it shows.
package d3

import android.view.View

class n_2(@JvmField val a: View)
