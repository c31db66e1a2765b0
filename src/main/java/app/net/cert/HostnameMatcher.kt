/*
 * Checks whether a host name or IP address is covered by a certificate's subject alternative
 * names, and serves as a TLS hostname verifier. verify takes the session's first peer certificate
 * and passes it to matchesHost. For IP literals, matchesHost canonicalizes the host and compares
 * it with the IP entries. For names, it lowercases ASCII hosts and tests each DNS entry through
 * matchesTarget's exact or single-label wildcard rules. verify rejects hosts with non-ASCII
 * characters before any certificate is read.
 */
package app.net.cert

import okhttp3.internal.canParseAsIpAddress
import okhttp3.internal.toCanonicalHost
import okio.utf8Size
import java.security.cert.CertificateParsingException
import java.security.cert.X509Certificate
import java.util.Locale
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLException
import javax.net.ssl.SSLSession

object HostnameMatcher : HostnameVerifier {
    fun getSubjectAltNames(certificate: X509Certificate, type: Int): List<String> {
        return try {
            // A certificate with no alternative names, or one whose extension fails to parse,
            // yields an empty list, so matching fails instead of throwing.
            val list = certificate.subjectAlternativeNames ?: return emptyList()
            val result: MutableList<String> = java.util.ArrayList<String>()
            for (entry in list) {
                // Each entry pairs an integer type with a value; entries shorter than two, or of
                // another type, are skipped.
                if (entry != null && entry.size >= 2 && type == entry[0]) {
                    val altName = entry[1] ?: continue
                    result.add(altName as String)
                }
            }
            result
        } catch (ignored: CertificateParsingException) {
            emptyList()
        }
    }

    fun matchesHost(host: String, certificate: X509Certificate): Boolean {
        if (host.canParseAsIpAddress()) {
            val canonicalHost = host.toCanonicalHost()
            // Type 7 selects IP-address entries as Java's certificate API numbers them; both sides
            // are canonicalized so different spellings of one address compare equal.
            val subjectAltNames = getSubjectAltNames(certificate, 7)
            val iterator: Iterator<String> = subjectAltNames.iterator()
            while (iterator.hasNext()) {
                if (canonicalHost == iterator.next().toCanonicalHost()) {
                    return true
                }
            }
            return false
        }
        // Lowercasing only when every character is ASCII (UTF-8 size equals length) leaves
        // non-ASCII names untouched.
        val s = if (host.length == host.utf8Size().toInt()) host.lowercase(Locale.US) else host
        val dnsAltNames = getSubjectAltNames(certificate, 2)
        val iterator2: Iterator<String> = dnsAltNames.iterator()
        while (iterator2.hasNext()) {
            val pattern = iterator2.next()
            if (matchesTarget(s, pattern)) {
                return true
            }
        }
        return false
    }

    private fun matchesTarget(hostname: String, pattern: String?): Boolean {
        if (hostname.isEmpty() || hostname.startsWith(".") || hostname.endsWith("..")) {
            return false
        }
        if (pattern == null || pattern.isEmpty() || pattern.startsWith(".") || pattern.endsWith("..")) {
            return false
        }
        // Appending a trailing dot makes "example.com" and "example.com." compare alike.
        val absoluteHost = if (!hostname.endsWith(".")) "$hostname." else hostname
        var absolutePattern = if (!pattern.endsWith(".")) "$pattern." else pattern
        if (absolutePattern.length == absolutePattern.utf8Size().toInt()) {
            absolutePattern = absolutePattern.lowercase(Locale.US)
        }
        return if (!absolutePattern.contains("*")) {
            absoluteHost == absolutePattern
        } else if (!absolutePattern.startsWith("*.") || absolutePattern.indexOf('*', 1) != -1 || absoluteHost.length < absolutePattern.length || "*." == absolutePattern) {
            false
        } else {
            val substring = absolutePattern.substring(1)
            if (!absoluteHost.endsWith(substring)) {
                return false
            }
            // Example: host "a.b.example.com." with pattern "*.example.com." leaves prefix "a.b"
            // of length 3; a dot at index 1 means two labels, so it fails, while "a.example.com."
            // passes.
            val length = absoluteHost.length - substring.length
            // The wildcard may only stand for a single label
            if (length > 0 && absoluteHost.lastIndexOf('.', length - 1) != -1) {
                return false
            }
            true
        }
    }

    override fun verify(host: String, session: SSLSession): Boolean {
        var verified = false
        if (host.length == host.utf8Size().toInt()) {
            try {
                // Only the first (leaf) certificate is checked; an SSLException, such as an
                // unverified peer, leaves the result false.
                val peerCertificate = session.peerCertificates[0]
                val certificate = peerCertificate as X509Certificate
                verified = matchesHost(host, certificate)
            } catch (e: SSLException) {
            }
        }
        return verified
    }
}
