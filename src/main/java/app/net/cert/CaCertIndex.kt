/*
 * Indexes CA certificates by subject name, so an issuer lookup only tests candidates whose subject
 * equals the certificate's issuer name. It returns the first candidate whose public key verifies
 * the certificate's signature. Equality and hash code follow the index map.
 */
package app.net.cert

import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.security.auth.x500.X500Principal

class CaCertIndex(vararg caCerts: X509Certificate) : CertIssuerSource {
    val issuersByPrincipal: Map<X500Principal, LinkedHashSet<X509Certificate>>

    init {
        val cache: MutableMap<X500Principal, LinkedHashSet<X509Certificate>> = LinkedHashMap()
        for (caCert in caCerts) {
            // Certificates that share a subject keep insertion order and collapse duplicates, so
            // findIssuer tries them in constructor-argument order.
            val set = cache.getOrPut(caCert.subjectX500Principal, ::LinkedHashSet)
            set.add(caCert)
        }
        issuersByPrincipal = cache
    }

    override fun findIssuer(certificate: X509Certificate): X509Certificate? {
        val potentialIssuers = issuersByPrincipal[certificate.issuerX500Principal] ?: return null
        return potentialIssuers.firstOrNull { rootCert ->
            try {
                // A verification failure rejects only this candidate; if none verifies, the result
                // is null.
                certificate.verify(rootCert.publicKey)
            } catch (ignored: Exception) {
                return@firstOrNull false
            }
            true
        }
    }

    override fun equals(other: Any?): Boolean {
        return other === this || other is CaCertIndex && other.issuersByPrincipal == issuersByPrincipal
    }

    override fun hashCode(): Int {
        return issuersByPrincipal.hashCode()
    }
}
