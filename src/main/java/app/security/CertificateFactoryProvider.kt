/*
 * Returns a CertificateFactory for the given type's string; getInstance throws
 * CertificateException when no provider supports that type.
 */
package app.security

import java.security.cert.CertificateFactory
import security2.CertificateType

internal object CertificateFactoryProvider : (CertificateType) -> CertificateFactory {
    override fun invoke(certificateType: CertificateType): CertificateFactory {
        return CertificateFactory.getInstance(certificateType.getType())
    }

}
