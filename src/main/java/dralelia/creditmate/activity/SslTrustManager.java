/*
 * Replaces the process-wide default socket factory for HttpsURLConnection, so call configureSsl
 * before connections are opened.
 */
package dralelia.creditmate.activity;

import android.util.Log;

import java.security.GeneralSecurityException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Sets up TLS for the app's HTTPS connections (Volley's HurlStack uses HttpsURLConnection's defaults): a TLS
 * context that trusts only what the platform trusts.
 */
public final class SslTrustManager {
    private SslTrustManager() {
    }

    public static void configureSsl() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null managers and a null random make the provider use its default key managers,
            // trust managers and SecureRandom.
            context.init(null, null, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        } catch (GeneralSecurityException e) {
            // On failure only a log line is written, and the previous default factory stays in
            // place.
            Log.e("SslTrustManager", "TLS set-up failed", e);
        }
    }
}
