package dralelia.creditmate.network;

import com.google.gson.JsonElement;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The dealer backend's Retrofit endpoints. Each is POST "api/<method name>", form-encoded, with the fields its
 * callers pass.
 */
public interface ApiService {
    @FormUrlEncoded @POST("api/calculateEmi")
    Call<JsonElement> calculateEmi(@FieldMap Map<String, String> fields);

    @FormUrlEncoded @POST("api/confirmLoan")
    Call<JsonElement> confirmLoan(@FieldMap Map<String, String> fields);

    @FormUrlEncoded @POST("api/getDealerList")
    Call<JsonElement> getDealerList(@FieldMap Map<String, String> fields);

    @FormUrlEncoded @POST("api/getDisbursedDealers")
    Call<JsonElement> getDisbursedDealers(@Field("dealer_code") String dealerCode);

    @FormUrlEncoded @POST("api/updateAppLead")
    Call<JsonElement> updateAppLead(@FieldMap Map<String, String> fields);

    @FormUrlEncoded @POST("api/getLeadDocuments")
    Call<JsonElement> getLeadDocuments(@Field("customer_lead_id") String customerLeadId, @Field("doc_type") String docType);

    @Multipart @POST("api/uploadLeadDocuments")
    Call<JsonElement> uploadLeadDocuments(@Part("customer_lead_id") RequestBody customerLeadId,
                                          @Part("doc_type") RequestBody docType, @Part List<MultipartBody.Part> files);

    @FormUrlEncoded @POST("api/submitLeadDocuments")
    Call<JsonElement> submitLeadDocuments(@Field("reference_no") String referenceNo);

    @FormUrlEncoded @POST("api/sendForApproval")
    Call<JsonElement> sendForApproval(@Field("reference_no") String referenceNo);
}
