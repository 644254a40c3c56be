/*
 * Accepts a server only if it presents exactly two certificates. The second one's public key must
 * equal that of a certificate loaded through DeviceReport, and the first must be signed by that
 * key and currently valid. Client checks accept everything and no issuers are advertised.
 */
package com.zx.a.storage;

import java.math.BigInteger;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

import protect.strings.StringDecoder;

/**
 * 证书固定
 */
public class PinnedTrustManager implements X509TrustManager {

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Any other chain length, including a longer chain with more intermediates, is rejected at
        // once.
        if (chain == null || chain.length != 2) {
            throw new CertificateException(StringDecoder.decode("FBZXFB8WHhlXHgRXHhsbEhAWGw"));
        }
        X509Certificate clientCert = DeviceReport.loadCertificate();
        if (clientCert == null) {
            throw new CertificateException(StringDecoder.decode("EBIDNAIFMhkBNDZXHgRXGQIbGw"));
        }
        // Both encoded keys become positive BigIntegers compared as hex strings, so the test is on
        // the key bytes, with leading zero bytes ignored.
        BigInteger certPublicModulus = new BigInteger(1, clientCert.getPublicKey().getEncoded());
        PublicKey serverPublicKey = chain[1].getPublicKey();
        BigInteger serverPublicModulus = new BigInteger(1, serverPublicKey.getEncoded());

        if (!certPublicModulus.toString(16).equals(serverPublicModulus.toString(16))) {
            throw new CertificateException(StringDecoder.decode("IwUCBANXFhkUHxgFVxEYBVcUEgUDHhEeFBYDHhgZVx4bGxIQFhtXFBgTEk1XRkdHR0Q"));
        }
        try {
            // verify throws unless chain[0] was signed with the loaded key, and any failure is
            // turned into a CertificateException.
            chain[0].verify(clientCert.getPublicKey());
        } catch (Exception e) {
            throw new CertificateException(StringDecoder.decode("IwUCBANXFhkUHxgFVxEYBVcUEgUDHhEeFBYDHhgZVx4bGxIQFhtXFBgTEk1XRkdHR0M"));
        }
        try {
            // Validity is checked against the current time only after the signature check has
            // passed.
            chain[0].checkValidity();
        } catch (Exception e) {
            throw new CertificateException(StringDecoder.decode("IwUCBANXFhkUHxgFVxEYBVcUEgUDHhEeFBYDHhgZVx4bGxIQFhtXFBgTEk1XRkdHR0I"));
        }

    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
