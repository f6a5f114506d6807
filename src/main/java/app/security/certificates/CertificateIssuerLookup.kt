/*
 * Indexes CA certificates by subject name so that OkHttp can find the issuer of a certificate. A
 * lookup first narrows the candidates to CAs whose subject equals the certificate's issuer name,
 * then returns the first one whose public key verifies its signature.
 */
package app.security.certificates

import java.security.cert.X509Certificate

import javax.security.auth.x500.X500Principal

import okhttp3.internal.tls.TrustRootIndex

class CertificateIssuerLookup(vararg caCerts: X509Certificate) : TrustRootIndex {

    /**
     * CAs that share one subject are all kept, in constructor order, and exact duplicates collapse
     * in the set.
     */
    private val issuersByPrincipal = LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>>()

    init {
        for (caCert in caCerts) {
            issuersByPrincipal.getOrPut(caCert.subjectX500Principal) { LinkedHashSet() }.add(caCert)
        }
    }

    override fun findByIssuerAndSignature(pCertificate: X509Certificate): X509Certificate? {
        val issuers = issuersByPrincipal[pCertificate.issuerX500Principal] ?: return null

        return issuers.firstOrNull {
            try {
                pCertificate.verify(it.publicKey)
                true
            } catch (ignored: Exception) {
                false
            }
        }
    }

    override fun equals(other: Any?) =
        other === this || other is CertificateIssuerLookup && other.issuersByPrincipal == issuersByPrincipal

    override fun hashCode(): Int {
        return issuersByPrincipal.hashCode()
    }
}
