/*
 * Rebuilds a peer certificate chain from the leaf towards a trust anchor for OkHttp, keyed on a
 * TrustRootIndex. clean keeps the first certificate as the leaf, then on each step asks the index
 * for a trusted issuer of the last certificate, or else searches the unused presented certificates
 * for one whose subject and public key sign it. It stops at a self-signed trusted certificate,
 * returns early once some trusted certificate was reached, and throws when no trusted signer is
 * found or after nine steps.
 */
package net.talrarel;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.internal.tls.CertificateChainCleaner;
import okhttp3.internal.tls.TrustRootIndex;

public final class ChainValidator extends CertificateChainCleaner {
    public final TrustRootIndex anchors;

    public ChainValidator(TrustRootIndex anchors) {
        this.anchors = anchors;
    }

    @Override
    public final List clean(List list, String hostname) throws SSLPeerUnverifiedException {
        boolean trustAnchorFound;
        // The queue holds presented certificates not yet used; each one placed in the chain is
        // removed, so none can be used twice.
        ArrayDeque queue = new ArrayDeque(list);
        ArrayList result = new ArrayList();
        // An empty input list makes removeFirst throw NoSuchElementException before any checking.
        result.add(queue.removeFirst());
        trustAnchorFound = false;
        // Build the chain up to a self-signed trust anchor, at most 9 links
        for (int i = 0; i < 9; ++i) {
            X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);
            X509Certificate trustedCert = this.anchors.findByIssuerAndSignature(toVerify);
            if (trustedCert != null) {
                // A leaf that is itself in the trust index is not added a second time.
                if (result.size() > 1 || !toVerify.equals(trustedCert)) {
                    result.add(trustedCert);
                }
                // The loop stops only at a trusted certificate that is self-issued and verifies
                // with its own key; other trusted certificates continue the walk to their issuer.
                if (trustedCert.getIssuerDN().equals(trustedCert.getSubjectDN())) {
                    try {
                        trustedCert.verify(trustedCert.getPublicKey());
                        return result;
                    } catch (GeneralSecurityException e) {
                    }
                }
                trustAnchorFound = true;
            } else {
                X509Certificate signingCert = null;
                Iterator iterator = queue.iterator();
                while (iterator.hasNext()) {
                    X509Certificate candidate = (X509Certificate) iterator.next();
                    boolean signs = false;
                    if (toVerify.getIssuerDN().equals(candidate.getSubjectDN())) {
                        try {
                            toVerify.verify(candidate.getPublicKey());
                            signs = true;
                        } catch (GeneralSecurityException e) {
                        }
                    }
                    if (signs) {
                        iterator.remove();
                        signingCert = candidate;
                        break;
                    }
                }
                if (signingCert == null) {
                    // Example: leaf, intermediate, extra where the intermediate's issuer is a
                    // trusted self-signed root returns leaf, intermediate, root, and the extra
                    // certificate is dropped.
                    if (!trustAnchorFound) {
                        throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
                    }
                    return result;
                }
                result.add(signingCert);
            }
        }
        // Reaching here means nine steps passed without a self-signed trust anchor, so long or
        // looping chains are rejected.
        throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Two validators are equal when their trust indexes are equal, which hashCode mirrors.
        return obj instanceof ChainValidator && ((ChainValidator) obj).anchors.equals(this.anchors);
    }

    @Override
    public final int hashCode() {
        return this.anchors.hashCode();
    }
}
