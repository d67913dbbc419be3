package dralelia.creditmate.network;

import com.google.gson.JsonElement;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The dealer backend's Retrofit endpoints. Each is POST "api/<method name>", form-encoded, with the fields its
 * callers pass.
 */
public interface ApiService {
    @POST("api/getOccupations")
    Call<JsonElement> getOccupations();

    @FormUrlEncoded
    @POST("api/assignOtp")
    Call<JsonElement> assignOtp(@Field("dealer_code") String dealerCode);

    @FormUrlEncoded
    @POST("api/generateOtp")
    Call<JsonElement> generateOtp(@Field("dealer_code") String dealerCode, @Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("api/verifyOtp")
    Call<JsonElement> verifyOtp(@Field("dealer_code") String dealerCode, @Field("mobile") String mobile,
                                @Field("otp") String otp);

    @FormUrlEncoded
    @POST("api/checkIdentity")
    Call<JsonElement> checkIdentity(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/checkBureau")
    Call<JsonElement> checkBureau(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getBikeDetails")
    Call<JsonElement> getBikeDetails(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/checkCreditEngine")
    Call<JsonElement> checkCreditEngine(@FieldMap Map<String, String> params);
}
