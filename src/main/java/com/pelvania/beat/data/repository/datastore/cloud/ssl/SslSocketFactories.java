/*
 * Builds an SSL socket factory and a matching X509 trust manager from optional CA certificate
 * streams and an optional BKS client key store. buildSslConfig loads trust managers from the
 * certificates and key managers from the key store, then chooses one trust manager. With custom
 * certificates, it wraps the first X509 manager in FallbackTrustManager, which asks the platform
 * trust store first and the custom store second; without them it uses the platform manager alone.
 * Failures in trust and context setup are rethrown as AssertionError, while failures reading the
 * client key store are only printed and leave the key managers null.
 */
package com.pelvania.beat.data.repository.datastore.cloud.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class SslSocketFactories {

    /**
     * This function designed for load CA certificates, $certificates
     * can be null.
     */
    public static SslConfig buildSslConfig(List<InputStream> certificates, InputStream keyCert
            , String kcPass) {
        SslConfig config = new SslConfig();
        try {
            // A null or empty certificate list yields null here, and that selects the system trust
            // manager below.
            TrustManager[] trustManagers = loadTrustManagers(certificates);
            // This is null when either argument is null or when loading fails. SSLContext.init
            // then treats the null key managers as a request for the platform defaults.
            KeyManager[] keyManagers = loadKeyManagers(keyCert, kcPass);

            SSLContext sslContext = SSLContext.getInstance("TLS");
            X509TrustManager trustManager;
            if (trustManagers != null) {
                trustManager = new FallbackTrustManager(findX509TrustManager(trustManagers));
            } else {
                trustManager = loadSystemTrustManager();
            }
            // Only the chosen trust manager is installed, and the null SecureRandom lets the
            // platform pick its default source. The same manager object is also put into the
            // config, so the socket factory and the trust manager handed back match each other.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            config.socketFactory = sslContext.getSocketFactory();
            config.trustManager = trustManager;
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }

        return config;
    }

    /**
     * Puts the certificate from each stream into an empty in-memory key store of the default type,
     * then returns the default-algorithm trust managers built for that store. Any failure,
     * including a malformed certificate, is rethrown as AssertionError.
     */
    private static TrustManager[] loadTrustManagers(List<InputStream> certificates) {
        TrustManager[] result = null;
        if (certificates != null && certificates.size() > 0) {
            try {
                int index = 0;
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with a null stream initializes an empty key store, and this must happen
                // before any entry can be set.
                keyStore.load(null);
                for (InputStream is : certificates) {
                    // The aliases are list positions, so two streams are stored as "0" and "1".
                    // Each stream is closed after parsing, so the caller's streams cannot be read
                    // again.
                    keyStore.setCertificateEntry(Integer.toString(index++),
                            certificateFactory.generateCertificate(is));
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            // Ignore
                        }
                    }
                }

                TrustManagerFactory trustManagerFactory  = TrustManagerFactory.getInstance(
                        TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init(keyStore);
                result = trustManagerFactory.getTrustManagers();
            } catch (NoSuchAlgorithmException e) {
                throw new AssertionError(e);
            } catch (CertificateException e) {
                throw new AssertionError(e);
            } catch (KeyStoreException e) {
                throw new AssertionError(e);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }

        return result;
    }

    /**
     * Reads the client key store as BKS, using the same password for the store and for the keys
     * inside it.
     */
    private static KeyManager[] loadKeyManagers(InputStream keyCert , String kcPass ) {
        KeyManager[] keyManagers = null;
        if(keyCert != null && kcPass != null) {
            try {
                KeyStore keyStore = KeyStore.getInstance("BKS");
                char[] kcPassBytes = kcPass.toCharArray();
                keyStore.load(keyCert, kcPassBytes);

                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(keyStore, kcPassBytes);
                keyManagers = kmf.getKeyManagers();

            } catch (KeyStoreException e) {
                // Errors are only printed, so the method returns null, the same result as when no
                // key store is given.
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnrecoverableKeyException e) {
                e.printStackTrace();
            } catch (CertificateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return keyManagers;
    }

    private static X509TrustManager loadSystemTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Initializing with a null key store makes the factory use the platform's default trust
        // store.
        trustManagerFactory.init((KeyStore) null);
        return findX509TrustManager(trustManagerFactory.getTrustManagers());
    }

    /**
     * Returns the first X509TrustManager in the array, or null if the array contains none.
     */
    private static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        X509TrustManager trustManager = null;
        for (TrustManager tm : trustManagers) {
            if (tm instanceof X509TrustManager) {
                trustManager = (X509TrustManager) tm;
                break;
            }
        }
        return trustManager;
    }

    // Need help from system to verify server certificates.
    private static class FallbackTrustManager implements X509TrustManager {
        private X509TrustManager systemTrustManager;
        private X509TrustManager fallbackTrustManager;

        /**
         * The system manager comes from the platform default trust store, while the given manager
         * holds only the bundled certificates.
         */
        public FallbackTrustManager(X509TrustManager fallbackTm) throws NoSuchAlgorithmException, KeyStoreException {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            systemTrustManager = findX509TrustManager(trustManagerFactory.getTrustManagers());
            fallbackTrustManager = fallbackTm;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            try {
                // A chain is accepted if the platform trust store accepts it. Only after a
                // rejection is it checked against the bundled certificates, and any exception from
                // that second check propagates to the caller.
                systemTrustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException e) {
                fallbackTrustManager.checkServerTrusted(chain, authType);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    public static class AcceptAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }

    /**
     * Result holder filled by buildSslConfig. CertAssetRetrofitProvider passes its two fields
     * together to OkHttp's sslSocketFactory.
     */
    public static class SslConfig {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }
}
