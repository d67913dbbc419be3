/*
 * Part of the stand-in backend (see StandInServer): the application form. The lead is the dealer's application in
 * the one store (Applications), named by its id (sent as "tenure"); getLeadData answers its data and
 * submitApplication stores the submitted values on it (key "application").
 */
package dralelia.creditmate.server;

import com.google.gson.JsonObject;

import java.util.Map;

public final class AppForms {
    /** What a complete form always carries (the lead's data and the five sections). */
    private static final String[] REQUIRED = {"customer_name", "mother_name", "education", "employment_type",
            "customer_mobile", "pan_number", "address", "pincode", "address_city", "employer_name", "office_address",
            "office_pincode", "office_city", "office_phone", "reference1_name", "reference1_phone", "reference2_name",
            "reference2_phone", "reference2_address", "reference2_city", "reference2_pincode", "reference2_relation",
            "insurance_type", "bike_model", "loan_tenure"};
    /** The lead's data as the form reads it: the application's fields (reference_no, mobile) or its personal details. */
    private static final String[] LEAD = {"reference_number", "id", "customer_name", "customer_mobile", "customer_email",
            "customer_pan_no", "customer_monthly_income", "customer_deposit_amount", "occupation", "date_of_birth", "gender",
            "marital_status", "address", "pincode", "dependents", "aadhar_number", "res_ownership_type", "bike_city",
            "bike_brand", "bike_name", "bike_model", "loan_tenure", "loan_amount", "bike_type", "bike_value"};

    private final StandInServer server;

    AppForms(StandInServer server) {
        this.server = server;
    }

    void register() {
        server.route("api/getLeadData", this::leadData);
        server.route("api/submitApplication", this::submit);
    }

    /** The lead named by dealer_code and tenure (the application's id); an unknown dealer is refused "401", a missing lead "404". */
    private JsonObject requestedLead(StandInServer.Request request) {
        String dealerCode = request.require("dealer_code");
        String tenure = request.require("tenure");
        JsonObject dealer = server.dealers.byCode(dealerCode);
        if (dealer == null) {
            throw new StandInServer.Refused("401", "Invalid dealer code.");
        }
        JsonObject lead = server.applications.find(dealer, tenure);
        if (lead == null) {
            throw new StandInServer.Refused("404", "No lead found for this application.");
        }
        return lead;
    }

    private Object leadData(StandInServer.Request request) {
        JsonObject lead = requestedLead(request);
        JsonObject personal = lead.has("personal") ? lead.getAsJsonObject("personal") : new JsonObject();
        JsonObject data = new JsonObject();
        for (String key : LEAD) {
            String stored = key.equals("reference_number") ? "reference_no" : key.equals("customer_mobile") ? "mobile" : key;
            data.addProperty(key, lead.has(stored) ? lead.get(stored).getAsString() : personal.has(key) ? personal.get(key).getAsString() : "");
        }
        return StandInServer.ok("Lead found", data);
    }

    private Object submit(StandInServer.Request request) {
        JsonObject lead = requestedLead(request);
        boolean salaried = "salaried".equalsIgnoreCase(request.param("employment_type"));
        for (String name : REQUIRED) {
            if (blank(request.param(name))) {
                return StandInServer.message("400", "Incomplete application: " + name + " is missing.");
            }
        }
        String[] typeFields = salaried ? new String[]{"designation", "experience_years"} : new String[]{"business_type"};
        for (String name : typeFields) {
            if (blank(request.param(name))) {
                return StandInServer.message("400", "Incomplete application: " + name + " is missing.");
            }
        }
        for (String name : new String[]{"pincode", "office_pincode", "reference2_pincode"}) {
            if (!request.param(name).matches("\\d{6}")) {
                return StandInServer.message("400", "Invalid " + name + ": " + request.param(name));
            }
        }
        if (!request.param("customer_mobile").matches("\\d{10}")) {
            return StandInServer.message("400", "Invalid customer_mobile: " + request.param("customer_mobile"));
        }
        JsonObject application = new JsonObject();
        for (Map.Entry<String, String> field : request.params.entrySet()) {
            application.addProperty(field.getKey(), field.getValue());
        }
        lead.add("application", application);
        return StandInServer.message("200", "Application " + lead.get("reference_no").getAsString() + " submitted.");
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
