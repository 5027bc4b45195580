package crypto

import app.security.cryptoscope.CryptoScope
import app.security.cryptoscope.CryptoScopeHolder
import app.security2.KeyPairCryptoContext

/** The authentication's crypto scope (key-pair context), as the auth screens hand it on. */
typealias CryptoScopeOwner = CryptoScopeHolder<KeyPairCryptoContext, CryptoScope<KeyPairCryptoContext>>
