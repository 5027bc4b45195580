// Stand-in for the bottom-sheet library's menu (a MenuBuilder) under its shortened name: hands on to AppCompat's MenuBuilder.
package fj

import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.view.menu.MenuBuilder

@SuppressLint("RestrictedApi")
class a_2(context: Context) : MenuBuilder(context)
