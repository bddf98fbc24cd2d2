/*
 * Checks that a TLS peer's leaf certificate covers the requested host, using only subject
 * alternative names. verify takes the first peer certificate and passes it to verifyHostname,
 * which sends IP literals to an exact match against IP entries (general name type 7) and other
 * names to DNS entries (type 2) with single-label wildcard support. getSubjectAltNamesOfType does
 * the extraction and returns an empty list on any parsing failure, so a certificate with no usable
 * names matches nothing.
 */
package net.talrarel;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import okhttp3.internal.Util;

public final class CertHostnameVerifier implements HostnameVerifier {
    public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();

    /**
     * IP entries come first in the combined list, followed by DNS entries, and the list is sized
     * for both up front.
     */
    public static final ArrayList getSubjectAltNames(X509Certificate certificate) {
        List subjectAltNamesOfType = getSubjectAltNamesOfType(certificate, 7);
        List<String> others = getSubjectAltNamesOfType(certificate, 2);
        ArrayList altNames = new ArrayList(subjectAltNamesOfType.size() + others.size());
        altNames.addAll(subjectAltNamesOfType);
        altNames.addAll(others);
        return altNames;
    }

    public static final List<String> getSubjectAltNamesOfType(X509Certificate cert, int type) {
        List<String> result = new ArrayList();
        try {
            Collection<List<?>> subjectAltNames = cert.getSubjectAlternativeNames();
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }
            for (List altName : subjectAltNames) {
                Integer subAltType;
                // Entries that are null, shorter than two elements, have a null type or a
                // different type are skipped rather than failing the whole lookup.
                if (!(altName == null || altName.size() < 2 || (subAltType = (Integer) altName.get(0)) == null || subAltType.intValue() != type)) {
                    String san = (String) altName.get(1);
                    if (san != null) {
                        result.add(san);
                    }
                }
            }
            return result;
        } catch (CertificateParsingException e) {
        }
        // A CertificateParsingException yields an empty list, which makes verifyHostname return
        // false instead of throwing.
        return Collections.emptyList();
    }

    public static final boolean verifyHostname(String hostname, X509Certificate cert) {
        // IP addresses are matched against IP SANs (type 7), host names against DNS SANs (type 2)
        if (Util.canParseAsIpAddress(hostname)) {
            List<String> subjectAltNames = getSubjectAltNamesOfType(cert, 7);
            int size = subjectAltNames.size();
            int i = 0;
            while (i < size) {
                // equalsIgnoreCase makes the IP match exact apart from letter case, which matters
                // for hex digits in IPv6 text.
                if (!hostname.equalsIgnoreCase(subjectAltNames.get(i))) {
                    i++;
                } else {
                    return true;
                }
            }
            return false;
        }
        String host = hostname.toLowerCase(Locale.US);
        for (String pattern : getSubjectAltNamesOfType(cert, 2)) {
            // Names that are empty, start with a dot or end with two dots are skipped; a bad host
            // skips every pattern, giving false.
            if (host != null && host.length() != 0 && !host.startsWith(".") && !host.endsWith("..") && pattern != null && pattern.length() != 0 && !pattern.startsWith(".") && !pattern.endsWith("..")) {
                // Both sides get a trailing dot so "example.com" and "example.com." compare equal;
                // host keeps its dot across later patterns.
                if (!host.endsWith(".")) {
                    host = host + '.';
                }
                if (!pattern.endsWith(".")) {
                    pattern = pattern + '.';
                }
                String lowerPattern = pattern.toLowerCase(Locale.US);
                if (!lowerPattern.contains("*")) {
                    if (host.equals(lowerPattern)) {
                        return true;
                    }
                    continue;
                }
                // Only a single leading "*." wildcard covering exactly one label is accepted
                if (lowerPattern.startsWith("*.") && lowerPattern.indexOf(42, 1) == -1 && host.length() >= lowerPattern.length() && !"*.".equals(lowerPattern)) {
                    String suffix = lowerPattern.substring(1);
                    if (host.endsWith(suffix)) {
                        // Example: host "api.example.com." against "*.example.com." leaves length
                        // 3, and no dot in "api" means a match, while "a.b.example.com." leaves
                        // "a.b" with a dot and fails.
                        int length = host.length() - suffix.length();
                        if (length <= 0 || host.lastIndexOf(46, length - 1) == -1) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final boolean verify(String hostname, SSLSession sslSession) {
        try {
            Certificate[] serverCertificates = sslSession.getPeerCertificates();
            // Only the first peer certificate, the leaf, is checked; an SSLException from
            // getPeerCertificates gives false.
            return verifyHostname(hostname, (X509Certificate) serverCertificates[0]);
        } catch (SSLException e) {
        }
        return false;
    }
}
