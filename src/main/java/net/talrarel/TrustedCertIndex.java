/*
 * Indexes trusted certificates by subject name so a certificate's issuer can be looked up and
 * confirmed by signature. The constructor groups certificates into insertion-ordered sets per
 * subject principal, and findByIssuerAndSignature fetches the set for a certificate's issuer and
 * returns the first member whose public key verifies its signature. equals and hashCode both
 * derive from the map, so indexes with the same contents compare equal.
 */
package net.talrarel;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import okhttp3.internal.tls.TrustRootIndex;

public final class TrustedCertIndex implements TrustRootIndex {
    /**
     * Maps each subject X500Principal to a LinkedHashSet of certificates, keeping insertion order
     * so lookups try candidates in the order they were given.
     */
    public final LinkedHashMap certsBySubject = new LinkedHashMap();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return obj instanceof TrustedCertIndex && ((TrustedCertIndex) obj).certsBySubject.equals(this.certsBySubject);
    }

    @Override
    public final X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        Set<X509Certificate> issuers = (Set<X509Certificate>) this.certsBySubject.get(cert.getIssuerX500Principal());
        if (issuers == null) {
            return null;
        }
        for (X509Certificate issuer : issuers) {
            PublicKey publicKey = issuer.getPublicKey();
            try {
                // Any exception from verify, such as a wrong key or unsupported algorithm, just
                // moves on to the next candidate; null means no candidate verified.
                cert.verify(publicKey);
                return issuer;
            } catch (Exception e) {
            }
        }
        return null;
    }

    @Override
    public final int hashCode() {
        return this.certsBySubject.hashCode();
    }

    public TrustedCertIndex(X509Certificate... trustedCerts) {
        for (X509Certificate trustedCert : trustedCerts) {
            X500Principal certPrincipal = trustedCert.getSubjectX500Principal();
            Set certs = (Set) this.certsBySubject.get(certPrincipal);
            if (certs == null) {
                // Certificates equal to one already stored under the same subject are not added
                // twice, because the group is a set.
                certs = new LinkedHashSet(1);
                this.certsBySubject.put(certPrincipal, certs);
            }
            certs.add(trustedCert);
        }
    }
}
