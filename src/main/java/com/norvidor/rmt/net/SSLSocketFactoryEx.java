/*
 * Supplies TLS sockets to Apache HttpClient from a private SSLContext instead of the parent's
 * truststore setup. The context's only trust manager accepts a server when the leaf certificate is
 * within its validity dates and the platform's default X509 trust manager also accepts the whole
 * chain. Both socket-creating overrides draw from this context, which the constructor initializes
 * as its last step.
 */
package com.norvidor.rmt.net;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/*
 * 用于https协议的TrustManager的添加
 */
public class SSLSocketFactoryEx extends SSLSocketFactory {

    /**
     * Created per instance during field initialization, before the constructor body runs; it
     * cannot produce sockets until it is initialized at the end of the constructor.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public SSLSocketFactoryEx(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(truststore);

        // 系统默认的证书校验
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trust store.
        factory.init((KeyStore) null);
        X509TrustManager systemTrustManager = null;
        // The first X509TrustManager found is kept; if the factory returns none, the variable
        // stays null.
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                systemTrustManager = (X509TrustManager) manager;
                break;
            }
        }
        // Copied into a final local so that the anonymous trust manager below can capture it.
        final X509TrustManager defaultTrustManager = systemTrustManager;

        // x509 TrustManager
        X509TrustManager trustManager = new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            	
        		try {
					// Only the leaf certificate's dates are checked here, against the current
					// time; an expired or not-yet-valid leaf throws before delegation.
					chain[0].checkValidity();
					defaultTrustManager.checkServerTrusted(chain, authType);
				} catch (Exception e) {
					// Any failure, including a null default manager or an empty chain, ends in
					// this single CertificateException, and the original cause is not attached.
					throw new CertificateException("Certificate not valid or trusted.");  
				}
				
            }

            public X509Certificate[] getAcceptedIssuers() {
                return null;
            }
        };

        // No key managers are given, so no client certificate is offered; a null SecureRandom
        // selects the default source.
        sslContext.init(null, new TrustManager[] { trustManager }, null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
        // Layers TLS from the private context over an already connected socket to the given host
        // and port.
        return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket() throws IOException {
        // Returns an unconnected socket from the private context; the caller connects it.
        return sslContext.getSocketFactory().createSocket();
    }
}
