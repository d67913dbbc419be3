package dralelia.creditmate.activity;

import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Called before each Volley request: its HTTPS connections use the platform's TLS set-up, trusting only what the
 * platform trusts.
 */
final class SslTrustManager {
    private SslTrustManager() {
    }

    static void configureSsl() {
        try {
            HttpsURLConnection.setDefaultSSLSocketFactory(SSLContext.getDefault().getSocketFactory());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }
}
