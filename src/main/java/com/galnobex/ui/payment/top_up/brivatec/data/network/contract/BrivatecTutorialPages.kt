/*
 * Wrapper holding the ordered list of tutorial pages from the network.
 */
package com.galnobex.ui.payment.top_up.brivatec.data.network.contract

data class BrivatecTutorialPages(
    val pages: List<BrivatecTutorialPage>
)
