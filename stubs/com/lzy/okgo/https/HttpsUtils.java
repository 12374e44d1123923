// Stand-in for the OkGo HTTP library (com.lzy.okgo): builds a TLS socket factory whose trust manager
// trusts exactly the given certificates, through the JDK's KeyStore, TrustManagerFactory and
// SSLContext.
package com.lzy.okgo.https;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpsUtils {
    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    public static SSLParams getSslSocketFactory(InputStream... certificates) {
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null);
            int index = 0;
            for (InputStream in : certificates) {
                try (InputStream stream = in) {
                    for (Certificate certificate : factory.generateCertificates(stream)) {
                        keyStore.setCertificateEntry("cert" + index++, certificate);
                    }
                }
            }
            // With no certificate this stub throws, unlike OkGo, which then falls back to a trust
            // manager that accepts any certificate.
            if (index == 0) throw new IllegalArgumentException("no certificate given");
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            X509TrustManager trustManager = null;
            for (TrustManager manager : tmf.getTrustManagers()) {
                if (manager instanceof X509TrustManager) trustManager = (X509TrustManager) manager;
            }
            if (trustManager == null) throw new IllegalStateException("no X509 trust manager");
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{trustManager}, null);
            SSLParams params = new SSLParams();
            params.sSLSocketFactory = context.getSocketFactory();
            params.trustManager = trustManager;
            return params;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
