// Bare declarations of renamed library internals (okhttp 4 handshake types; the build's okhttp is 3.14.9) that the unreached members of the merged
// app/compat2/CompatUtils.kt name; only the members those members touch.
package ci

import java.security.cert.Certificate

class n0_2

class i_2 {
    object b {
        @JvmStatic
        external fun g(javaName: String): i_2
    }
}

class r_2(peerCertificates: List<Certificate>, kind: Int)

class s_2(tlsVersion: n0_2, cipherSuite: i_2, localCertificates: List<Certificate>, peerCertificates: r_2)
