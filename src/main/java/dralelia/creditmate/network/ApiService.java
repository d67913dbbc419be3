/*
 * Declares the dealer backend's calls for Retrofit. Callers get an implementation with
 * RetrofitClient.getRetrofit().create(ApiService.class), and each path is resolved against that
 * client's base URL. All calls are POSTs: most send form-encoded fields, uploadForm2B and
 * uploadLeadDocuments send multipart bodies, and getOccupations sends no fields. Every endpoint
 * except getApprovedList returns an untyped JsonElement, which the shown callers read as an object
 * with a "status" string ("200" on success) and a "message". Calls are only built here; callers
 * enqueue them and handle the reply.
 */
package dralelia.creditmate.network;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import dralelia.creditmate.dealerformlisting.model.DealerFormDataResponse;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import java.util.Map;

import retrofit2.http.FieldMap;
import java.util.List;

/**
 * The dealer backend's Retrofit endpoints. Each is POST "api/<method name>", form-encoded, with the fields its
 * callers pass.
 */
public interface ApiService {
    /**
     * This is the only endpoint with headers: user_id and access_token go as HTTP headers rather
     * than fields, and the coordinates are written as their decimal string form, so 12.5 is sent
     * as "12.5".
     */
    @FormUrlEncoded
    @POST("api/updateLocation")
    Call<JsonElement> updateLocation(@Header("user_id") String userId, @Header("access_token") String accessToken,
                                     @Field("dealer_code") String dealerCode, @Field("latitude") double latitude,
                                     @Field("longitude") double longitude);

    /**
     * Dealer code and tenure go as plain form fields, with none of the header credentials that
     * updateLocation sends.
     */
    @FormUrlEncoded
    @POST("api/getLeadData")
    Call<JsonElement> getLeadData(@Field("dealer_code") String dealerCode, @Field("tenure") String tenure);

    /** The application form's 68 values, in AppFormListingFragment's order. */
    @FormUrlEncoded
    @POST("api/submitApplication")
    Call<JsonElement> submitApplication(
            @Field("dealer_code") String dealerCode,
            @Field("tenure") String tenure,
            @Field("customer_name") String customerName,
            @Field("mother_name") String motherName,
            @Field("resident_type") String residentType,
            @Field("residence_ownership_type") String residenceOwnershipType,
            @Field("permanent_address") String permanentAddress,
            @Field("permanent_pincode") String permanentPincode,
            @Field("permanent_state") String permanentState,
            @Field("education") String education,
            @Field("employment_type") String employmentType,
            @Field("customer_mobile") String customerMobile,
            @Field("pan_number") String panNumber,
            @Field("customer_income") String customerIncome,
            @Field("bank_name") String bankName,
            @Field("account_number") String accountNumber,
            @Field("bike_type") String bikeType,
            @Field("down_payment") String downPayment,
            @Field("bike_value") String bikeValue,
            @Field("bike_reg_number") String bikeRegNumber,
            @Field("loan_tenure") String loanTenure,
            @Field("ifsc_code") String ifscCode,
            @Field("address_city") String addressCity,
            @Field("occupation") String occupation,
            @Field("employer_name") String employerName,
            @Field("designation") String designation,
            @Field("office_address") String officeAddress,
            @Field("office_pincode") String officePincode,
            @Field("office_city") String officeCity,
            @Field("office_phone") String officePhone,
            @Field("office_state") String officeState,
            @Field("experience_years") String experienceYears,
            @Field("income_proof_type") String incomeProofType,
            @Field("salary_date") String salaryDate,
            @Field("business_type") String businessType,
            @Field("business_income") String businessIncome,
            @Field("reference1_name") String reference1Name,
            @Field("reference1_phone") String reference1Phone,
            @Field("aadhar_number") String aadharNumber,
            @Field("reference2_name") String reference2Name,
            @Field("reference2_phone") String reference2Phone,
            @Field("reference2_address") String reference2Address,
            @Field("reference2_pincode") String reference2Pincode,
            @Field("reference2_city") String reference2City,
            @Field("reference2_relation") String reference2Relation,
            @Field("extra_1") String extra1,
            @Field("extra_2") String extra2,
            @Field("extra_3") String extra3,
            @Field("extra_4") String extra4,
            @Field("extra_5") String extra5,
            @Field("extra_6") String extra6,
            @Field("nominee_name") String nomineeName,
            @Field("nominee_relation") String nomineeRelation,
            @Field("nominee_dob") String nomineeDob,
            @Field("co_applicant_name") String coApplicantName,
            @Field("co_applicant_phone") String coApplicantPhone,
            @Field("co_applicant_pan") String coApplicantPan,
            @Field("guarantor_name") String guarantorName,
            @Field("guarantor_phone") String guarantorPhone,
            @Field("remarks") String remarks,
            @Field("deposit_amount") String depositAmount,
            @Field("bike_model") String bikeModel,
            @Field("insurance_type") String insuranceType,
            @Field("insurance_amount") String insuranceAmount,
            @Field("registration_date") String registrationDate,
            @Field("address") String address,
            @Field("pincode") String pincode,
            @Field("dependents") String dependents);

    /**
     * The month string is passed through unchanged, so its format is set by the callers.
     */
    @FormUrlEncoded
    @POST("api/getDashboard")
    Call<JsonElement> getDashboard(@Field("dealer_code") String dealerCode, @Field("month") String month);
    /**
     * NotificationListingActivity reads "data" from the reply as an array of objects, each with
     * "message" and "created_on".
     */
    @FormUrlEncoded
    @POST("api/getNotifications")
    Call<JsonElement> getNotifications(@Field("dealer_code") String dealerCode);
    /**
     * This is the one typed reply: Gson turns the body into DealerFormDataResponse instead of a
     * JsonElement.
     */
    @FormUrlEncoded
    @POST("api/getApprovedList")
    Call<DealerFormDataResponse> getApprovedList(@Field("dealer_code") String dealerCode);
    /**
     * The "all" field is a string like every other field here; its values are chosen by the
     * callers.
     */
    @FormUrlEncoded
    @POST("api/approveDealerCheck")
    Call<JsonElement> approveDealerCheck(@Field("dealer_code") String dealerCode, @Field("form_id") String formId, @Field("all") String all);
    @FormUrlEncoded
    @POST("api/getTasks")
    Call<JsonElement> getTasks(@Field("dealer_code") String dealerCode);
    /**
     * DealerListForRCDPDActivity sends bucket as "" for all dealers or as "1" to "4". Each item in
     * the reply's "data" has dealer_name, pending, total and a customers array.
     */
    @FormUrlEncoded
    @POST("api/getRcdpdDealers")
    Call<JsonElement> getRcdpdDealers(@Field("dealer_code") String dealerCode, @Field("bucket") String bucket);
    /**
     * On status "200" the reply carries the stored "rc_number", which the caller copies into its
     * row.
     */
    @FormUrlEncoded
    @POST("api/updateRcNumber")
    Call<JsonElement> updateRcNumber(@Field("dealer_code") String dealerCode, @Field("customer_id") String customerId, @Field("rc_number") String rcNumber);
    /**
     * Dealer code and customer id go as text parts. The document part needs no name here because a
     * MultipartBody.Part carries its own, which Form2BUploadFragment sets to "document".
     */
    @Multipart
    @POST("api/uploadForm2B")
    Call<JsonElement> uploadForm2B(@Part("dealer_code") RequestBody dealerCode, @Part("customer_id") RequestBody customerId, @Part MultipartBody.Part document);

    /**
     * page is an int and is sent as its decimal text.
     */
    @FormUrlEncoded
    @POST("api/getApplicationList")
    Call<JsonElement> getApplicationList(@Field("dealer_code") String dealerCode, @Field("page") int page,
                                         @Field("area") String area, @Field("status") String status, @Field("month") String month);
    @POST("api/getOccupations")
    Call<JsonElement> getOccupations();
    @FormUrlEncoded
    @POST("api/assignOtp")
    Call<JsonElement> assignOtp(@Field("dealer_code") String dealerCode);
    /**
     * verifyOtp takes the same dealer_code and mobile pair as this call, plus the otp.
     */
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
    @FormUrlEncoded @POST("api/calculateEmi")
    Call<JsonElement> calculateEmi(@FieldMap Map<String, String> fields);
    @FormUrlEncoded @POST("api/confirmLoan")
    Call<JsonElement> confirmLoan(@FieldMap Map<String, String> fields);
    @FormUrlEncoded @POST("api/getDealerList")
    Call<JsonElement> getDealerList(@FieldMap Map<String, String> fields);
    /**
     * Unlike its map-based neighbours, this call sends only dealer_code.
     */
    @FormUrlEncoded @POST("api/getDisbursedDealers")
    Call<JsonElement> getDisbursedDealers(@Field("dealer_code") String dealerCode);
    @FormUrlEncoded @POST("api/updateAppLead")
    Call<JsonElement> updateAppLead(@FieldMap Map<String, String> fields);
    /**
     * Keyed by customer_lead_id and doc_type, the same pair that uploadLeadDocuments takes for its
     * files.
     */
    @FormUrlEncoded @POST("api/getLeadDocuments")
    Call<JsonElement> getLeadDocuments(@Field("customer_lead_id") String customerLeadId, @Field("doc_type") String docType);
    /**
     * Takes a list of file parts, each naming itself, so several files of one doc_type go in a
     * single request.
     */
    @Multipart @POST("api/uploadLeadDocuments")
    Call<JsonElement> uploadLeadDocuments(@Part("customer_lead_id") RequestBody customerLeadId,
                                          @Part("doc_type") RequestBody docType, @Part List<MultipartBody.Part> files);
    /**
     * These two calls take reference_no instead of customer_lead_id.
     */
    @FormUrlEncoded @POST("api/submitLeadDocuments")
    Call<JsonElement> submitLeadDocuments(@Field("reference_no") String referenceNo);
    @FormUrlEncoded @POST("api/sendForApproval")
    Call<JsonElement> sendForApproval(@Field("reference_no") String referenceNo);
}
