/*
 * Supplies a new CryptoMarketingFragment each time it is invoked as a function.
 */
package com.galnobex.services.ui

import app.base.fragment.CryptoMarketingFragment

object ServiceFactory : () -> CryptoMarketingFragment {
    override fun invoke(): CryptoMarketingFragment {
        return CryptoMarketingFragment()
    }
}
