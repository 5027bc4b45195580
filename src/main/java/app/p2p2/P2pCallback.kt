/*
 * One adapter serves four callback interfaces, and each method casts target to a different type: a
 * JSON object for schema visits, a no-argument function for dialog clicks, and a view model for
 * run.
 */
package app.p2p2

import app.schema.SchemaNode
import app.schema.SchemaVisitor
import com.afollestad.materialdialogs.MaterialDialog as d
import com.galnobex.ui.customview.toolbar.P2PToolbar
import com.galnobex.wallet_dashboard.ui.BasePelleLioViewModel
import io.reactivex.functions.Action

class P2pCallback(@JvmField val target: Any) : P2PToolbar.CancelCallback, d.SingleButtonCallback, Action, SchemaVisitor {
  /**
   * Each visited key is written into the JSON object with the schema node converted to a JSON
   * value.
   */
  override fun visit(key: String, schema: SchemaNode) {
    (target as org.json.JSONObject).put(key, SchemaNode.toJsonValue(schema))
  }

  override fun onClick(materialDialog: d, which: com.afollestad.materialdialogs.DialogAction) {
    (target as Function0<*>)()
  }

  override fun run() {
    (target as BasePelleLioViewModel).mutableIsVerified.m(false)
  }
}
