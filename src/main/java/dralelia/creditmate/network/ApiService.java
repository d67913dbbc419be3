package dralelia.creditmate.network;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The dealer backend's Retrofit endpoints. Each is POST "api/<method name>", form-encoded, with the fields its
 * callers pass.
 */
public interface ApiService {
    @FormUrlEncoded
    @POST("api/getApplicationList")
    Call<JsonElement> getApplicationList(@Field("dealer_code") String dealerCode, @Field("page") int page,
                                         @Field("area") String area, @Field("status") String status);
}
