package app.p2p2

import app.schema.SchemaNode
import app.schema.SchemaVisitor
import com.afollestad.materialdialogs.d
import com.galnobex.ui.customview.toolbar.P2PToolbar
import com.galnobex.wallet_dashboard.ui.BasePelleLioViewModel
import io.reactivex.functions.Action

class P2pCallback(val target: Any) : P2PToolbar.OnToolbarActionListener, d.e_2, Action, SchemaVisitor {
  override fun visit(key: String, schema: SchemaNode) {
    (target as org.json.JSONObject).put(key, SchemaNode.toJsonValue(schema))
  }

  override fun e(materialDialog: d, which: t7.a_2) {
    (target as Function0<*>)()
  }

  override fun run() {
    (target as BasePelleLioViewModel).mutableIsVerified.m(false)
  }
}
