package app.net.cert

import java.security.cert.X509Certificate

/** Finds the trusted certificate that issued and signed a certificate. */
interface CertIssuerSource {
    /** The issuer of [certificate], or null when none is known. */
    fun findIssuer(certificate: X509Certificate): X509Certificate?
}
