/*
 * A serializable page index and total; the view model uses page minus one as its period offset.
 */
package com.galnobex.ui.expenses

import java.io.Serializable

data class Paging(
    val page: Int,
    val total: Int
): Serializable
