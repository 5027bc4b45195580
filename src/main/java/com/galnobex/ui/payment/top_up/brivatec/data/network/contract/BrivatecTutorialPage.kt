/*
 * One tutorial page; description may be null, and isLast marks the final page.
 */
package com.galnobex.ui.payment.top_up.brivatec.data.network.contract

data class BrivatecTutorialPage(
    val title: String,
    val description: String?,
    val image: String,
    val isLast: Boolean
)
