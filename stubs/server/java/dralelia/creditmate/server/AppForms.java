/*
 * Part of the stand-in backend (see StandInServer): the application form. Keeps each dealer's leads (seed key
 * "app_form_leads"), answers getLeadData with a lead's stored data and accepts submitApplication, storing the
 * submitted values on the lead (key "application").
 */
package dralelia.creditmate.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public final class AppForms {
    /** What a complete form always carries (the lead's data and the five sections). */
    private static final String[] REQUIRED = {"customer_name", "mother_name", "education", "employment_type",
            "customer_mobile", "pan_number", "address", "pincode", "address_city", "employer_name", "office_address",
            "office_pincode", "office_city", "office_phone", "reference1_name", "reference1_phone", "reference2_name",
            "reference2_phone", "reference2_address", "reference2_city", "reference2_pincode", "reference2_relation",
            "insurance_type", "bike_model", "loan_tenure"};

    private final StandInServer server;

    AppForms(StandInServer server) {
        this.server = server;
    }

    void register() {
        server.route("api/getLeadData", this::leadData);
        server.route("api/submitApplication", this::submit);
    }

    /** The dealer's lead for this tenure (the last one stored), or null. */
    public JsonObject lead(String dealerCode, String tenure) {
        JsonObject found = null;
        for (JsonElement element : server.seed.getAsJsonArray("app_form_leads")) {
            JsonObject lead = element.getAsJsonObject();
            if (lead.get("dealer_code").getAsString().equalsIgnoreCase(dealerCode)
                    && lead.get("loan_tenure").getAsString().equals(tenure)) {
                found = lead;
            }
        }
        return found;
    }

    /** The lead named by dealer_code and tenure; an unknown dealer is refused "401", a missing lead "404". */
    private JsonObject requestedLead(StandInServer.Request request) {
        String dealerCode = request.require("dealer_code");
        String tenure = request.require("tenure");
        if (server.dealers.byCode(dealerCode) == null) {
            throw new StandInServer.Refused("401", "Invalid dealer code.");
        }
        JsonObject lead = lead(dealerCode, tenure);
        if (lead == null) {
            throw new StandInServer.Refused("404", "No lead found for this application.");
        }
        return lead;
    }

    private Object leadData(StandInServer.Request request) {
        JsonObject lead = requestedLead(request);
        JsonObject data = lead.deepCopy();
        data.remove("dealer_code");
        data.remove("application");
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
        return StandInServer.message("200", "Application " + lead.get("reference_number").getAsString() + " submitted.");
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
