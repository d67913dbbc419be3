package dralelia.creditmate.network;

import com.google.gson.JsonElement;

import dralelia.creditmate.dealerformlisting.model.DealerFormDataResponse;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The dealer backend's Retrofit endpoints. Each is POST "api/<method name>", form-encoded, with the fields its
 * callers pass.
 */
public interface ApiService {
    @FormUrlEncoded
    @POST("api/getDashboard")
    Call<JsonElement> getDashboard(@Field("dealer_code") String dealerCode, @Field("month") String month);

    @FormUrlEncoded
    @POST("api/getNotifications")
    Call<JsonElement> getNotifications(@Field("dealer_code") String dealerCode);

    @FormUrlEncoded
    @POST("api/getApprovedList")
    Call<DealerFormDataResponse> getApprovedList(@Field("dealer_code") String dealerCode);

    @FormUrlEncoded
    @POST("api/approveDealerCheck")
    Call<JsonElement> approveDealerCheck(@Field("dealer_code") String dealerCode, @Field("form_id") String formId, @Field("all") String all);

    @FormUrlEncoded
    @POST("api/getTasks")
    Call<JsonElement> getTasks(@Field("dealer_code") String dealerCode);

    @FormUrlEncoded
    @POST("api/getRcdpdDealers")
    Call<JsonElement> getRcdpdDealers(@Field("dealer_code") String dealerCode, @Field("bucket") String bucket);

    @FormUrlEncoded
    @POST("api/updateRcNumber")
    Call<JsonElement> updateRcNumber(@Field("dealer_code") String dealerCode, @Field("customer_id") String customerId, @Field("rc_number") String rcNumber);

    @Multipart
    @POST("api/uploadForm2B")
    Call<JsonElement> uploadForm2B(@Part("dealer_code") RequestBody dealerCode, @Part("customer_id") RequestBody customerId, @Part MultipartBody.Part document);
}
