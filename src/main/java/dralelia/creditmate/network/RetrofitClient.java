/*
 * Keeps one Retrofit client for the backend's base URL and rebuilds it whenever that URL changes.
 */
package dralelia.creditmate.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one place that says where the dealer backend is: the system property "creditmate.api" (a base URL), else the
 * host the app names. Volley requests take their scheme and host from getBaseUrl(); Retrofit is built on it.
 */
public final class RetrofitClient {
    private static final String DEFAULT_BASE_URL = "http://api.lender.example/";
    private static Retrofit retrofit;

    private RetrofitClient() {
    }

    public static String getBaseUrl() {
        String url = System.getProperty("creditmate.api", DEFAULT_BASE_URL);
        // Retrofit needs a base URL ending in "/", so a value ending in api becomes api/.
        return url.endsWith("/") ? url : url + "/";
    }

    public static synchronized Retrofit getRetrofit() {
        String baseUrl = getBaseUrl();
        // The cached client is replaced when the property now names a different URL; synchronized
        // keeps two callers from building at once.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
