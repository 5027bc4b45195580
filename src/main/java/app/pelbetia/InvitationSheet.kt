package app.pelbetia

import android.content.Context
import android.view.MenuInflater
import android.view.MenuItem
import channels.ChannelHandler
import com.galnobex.R
import androidx.appcompat.view.menu.MenuBuilder

/** The invitation's channels sheet: the installed chat apps ([appType]) pick its menu, and a tapped channel goes to [handler]. */
fun showInvitationSheet(context: Context, appType: ChatAppType, handler: ChannelHandler) {
    val builder = com.kennyc.bottomsheet.a_2.b_2(context)
    // Menu layout depends on which chat apps the invitation supports
    val menuRes = when (appType) {
        ChatAppType.BASIC -> R.menu.menu_share_basic
        ChatAppType.MESSENGER -> R.menu.menu_share_messenger
        ChatAppType.VIBER -> R.menu.menu_share_viber
        else -> R.menu.menu_share_all_channels
    }
    val sheetContext = builder.g
    val menu = MenuBuilder(sheetContext)
    MenuInflater(sheetContext).inflate(menuRes, menu)
    // Copies the inflated items in menu order so the sheet lists them in that order.
    val items = ArrayList<MenuItem>(menu.size())
    for (i in 0 until menu.size()) {
        items.add(menu.getItem(i))
    }
    builder.f = items
    builder.c = builder.h.getString(R.string.invitation_bottom_sheet_title)
    builder.e = true
    builder.i = handler
    com.kennyc.bottomsheet.a_2(sheetContext, builder).show()
}
