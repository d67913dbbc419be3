package dralelia.creditmate.network;

/**
 * The dealer backend's Retrofit endpoints. Each is POST "api/<method name>", form-encoded, with the fields its
 * callers pass.
 */
public interface ApiService {
}
