package usecases

import security2.CertificateType
import java.security.cert.CertificateFactory

/** The CertificateFactory that parses certificates of a type. */
class GetCertificateFactory {
    operator fun invoke(type: CertificateType): CertificateFactory = CertificateFactory.getInstance(type.getType())
}
