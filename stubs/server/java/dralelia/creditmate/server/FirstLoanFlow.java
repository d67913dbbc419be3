/*
 * Part of the stand-in backend (see StandInServer): the first bike-loan flow (loanforbike/). Customer OTPs, the
 * occupation and ID-proof lists, pincode areas, the CIBIL check, the bike catalogue, zone and disbursing dealers, EMI
 * options computed from bike value, income and the seed's rules, and the application's plan, documents and status,
 * on the dealer's application in the one store (Applications; the EMI options request adds the flow's application).
 */
package dralelia.creditmate.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Year;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FirstLoanFlow {
    private final StandInServer server;
    private final SecureRandom random = new SecureRandom();
    /** mobile → the last OTP sent to it. */
    private final Map<String, String> otps = new ConcurrentHashMap<>();

    FirstLoanFlow(StandInServer server) {
        this.server = server;
    }

    /** A route that first checks the dealer's user_id and access_token headers. */
    private interface DealerRoute {
        Object handle(StandInServer.Request request, JsonObject dealer) throws Exception;
    }

    private void route(String name, DealerRoute route) {
        server.route("api/" + name, request -> {
            JsonObject dealer = server.dealers.authorize(request);
            return dealer == null ? StandInServer.message("401", "Unauthorised, please sign in again") : route.handle(request, dealer);
        });
    }

    void register() {
        route("lfb_occupations", (r, d) -> StandInServer.ok("Occupations", seed().get("occupations")));
        route("lfb_customer_otp", this::sendOtp);
        route("lfb_pincode_areas", this::pincodeAreas);
        route("lfb_check_cibil", this::checkCibil);
        route("lfb_bike_options", this::bikeOptions);
        route("lfb_zone_dealers", (r, d) -> dealerList(r, "zone_dealers", "No dealers found in this zone"));
        route("lfb_disbursed_dealers", (r, d) -> dealerList(r, "disbursed_dealers", "No disbursing dealers found for this dealer"));
        route("lfb_emi_options", this::emiOptions);
        route("lfb_select_plan", this::selectPlan);
        route("lfb_application_status", this::applicationStatus);
        route("lfb_submit_application", this::submit);
        route("lfb_reject_application", this::reject);
        route("lfb_docs_uploaded", this::docsUploaded);
    }

    private JsonObject seed() {
        return server.seed.getAsJsonObject("lfb");
    }

    private Object sendOtp(StandInServer.Request request, JsonObject dealer) {
        String mobile = request.require("mobile");
        if (!mobile.matches("[6-9][0-9]{9}")) {
            return StandInServer.message("400", "Invalid mobile number");
        }
        String otp = String.valueOf(1000 + random.nextInt(9000));
        otps.put(mobile, otp);
        JsonObject reply = StandInServer.message("200", "OTP sent to " + mobile);
        reply.addProperty("otp", otp);
        return reply;
    }

    private Object pincodeAreas(StandInServer.Request request, JsonObject dealer) {
        String pincode = request.require("pincode");
        JsonObject place = seed().getAsJsonObject("pincodes").getAsJsonObject(pincode);
        if (place == null) {
            return StandInServer.message("404", "No areas found for pincode " + pincode);
        }
        JsonArray data = new JsonArray();
        for (JsonElement area : place.getAsJsonArray("areas")) {
            JsonObject entry = new JsonObject();
            entry.add("city", place.get("city"));
            entry.add("area", area);
            data.add(entry);
        }
        return StandInServer.ok("Areas of " + pincode, data);
    }

    /** The customer's ID: the PAN, else the other document's number; its score is the seed's, else the default. */
    private Object checkCibil(StandInServer.Request request, JsonObject dealer) {
        request.require("name");
        request.require("dob");
        request.require("pincode");
        String mobile = request.require("mobile");
        String otp = request.require("otp");
        if (!otp.equals(otps.get(mobile))) {
            return StandInServer.message("400", "Invalid OTP for " + mobile);
        }
        String pan = request.param("pan_number") == null ? "" : request.param("pan_number").trim().toUpperCase();
        String id = pan;
        if (pan.isEmpty()) {
            String type = request.require("other_document_type");
            if (!hasKey(seed().getAsJsonObject("occupations").getAsJsonArray("document"), type)) {
                return StandInServer.message("400", "Unknown ID proof " + type);
            }
            id = request.require("other_document").toUpperCase();
        } else if (!pan.matches("[A-Z]{5}[0-9]{4}[A-Z]")) {
            return StandInServer.message("400", "Invalid PAN number");
        }
        JsonObject cibil = seed().getAsJsonObject("cibil");
        int score = cibil.getAsJsonObject("scores").has(id) ? cibil.getAsJsonObject("scores").get(id).getAsInt() : cibil.get("default_score").getAsInt();
        if (score < cibil.get("min_score").getAsInt()) {
            return StandInServer.message("201", "Customer is not eligible for a loan");
        }
        otps.remove(mobile);
        JsonObject data = new JsonObject();
        data.addProperty("score", score);
        return StandInServer.ok("Customer is eligible", data);
    }

    private static boolean hasKey(JsonArray options, String key) {
        for (JsonElement option : options) {
            if (option.getAsJsonObject().get("key").getAsString().equals(key)) {
                return true;
            }
        }
        return false;
    }

    private Object bikeOptions(StandInServer.Request request, JsonObject dealer) {
        JsonObject data = new JsonObject();
        data.add("cities", seed().get("cities"));
        data.add("bikes", seed().get("bikes"));
        JsonArray years = new JsonArray();
        int now = Year.now().getValue();
        for (int year = now; year >= now - 5; year--) {
            years.add(String.valueOf(year));
        }
        data.add("years", years);
        return StandInServer.ok("Bike options", data);
    }

    private Object dealerList(StandInServer.Request request, String key, String none) {
        JsonArray dealers = seed().getAsJsonObject(key).getAsJsonArray(request.require("dealer_code"));
        return dealers == null ? StandInServer.message("404", none) : StandInServer.ok("Dealers", dealers);
    }

    private static double number(StandInServer.Request request, String name) {
        try {
            return Double.parseDouble(request.require(name));
        } catch (NumberFormatException e) {
            throw new StandInServer.BadRequest(name + " must be a number");
        }
    }

    /**
     * For each tenure the largest loan is the smaller of what the spare income (income × FOIR − existing EMI) repays
     * and the bike's value × LTV; the rest is the minimum down payment. An option whose down payment exceeds the
     * seed's share of the bike's value is not available (and has no offer id).
     */
    private Object emiOptions(StandInServer.Request request, JsonObject dealer) {
        for (String field : new String[]{"name", "mobile", "pincode", "dob", "city", "brand", "model", "house_status", "occupation", "employment", "marital"}) {
            request.require(field);
        }
        boolean old = "old".equalsIgnoreCase(request.require("condition"));
        if (old) {
            request.require("year");
        }
        double bikeValue = number(request, "bike_value");
        double income = number(request, "income");
        double existingEmi = request.param("existing_emi") == null || request.param("existing_emi").isEmpty() ? 0 : number(request, "existing_emi");
        JsonObject rules = seed().getAsJsonObject("emi_rules");
        double spare = income * rules.get("foir").getAsDouble() - existingEmi;
        if (income < rules.get("min_income").getAsDouble() || spare <= 0) {
            return StandInServer.message("201", "Customer is not eligible for a loan");
        }
        JsonObject application = server.applications.add(dealer.get("dealer_code").getAsString(), "LFB", request.param("name"), request.param("mobile"));
        String leadId = application.get("id").getAsString();
        double r = rules.get("roi").getAsDouble() / 1200;
        double ltv = rules.get(old ? "ltv_old" : "ltv_new").getAsDouble();
        JsonArray options = new JsonArray();
        int rank = 1;
        for (JsonElement tenure : rules.getAsJsonArray("tenures")) {
            int n = tenure.getAsInt();
            double annuity = (1 - Math.pow(1 + r, -n)) / r;
            double loan = Math.floor(Math.min(spare * annuity, bikeValue * ltv));
            double minDp = bikeValue - loan;
            boolean available = minDp <= bikeValue * rules.get("max_dp_share").getAsDouble();
            JsonObject option = new JsonObject();
            option.addProperty("tenure", n);
            option.addProperty("title", n + " months");
            option.addProperty("emi", Math.round(loan / annuity));
            option.addProperty("rank", rank++);
            option.addProperty("min_dp", minDp);
            option.addProperty("loan_amount", loan);
            option.addProperty("label", rules.get("scheme_name").getAsString() + " " + n);
            option.addProperty("available", available);
            option.addProperty("tenure_note", n + " monthly instalments");
            option.addProperty("emi_code", "EMI" + n);
            option.addProperty("scheme_name", rules.get("scheme_name").getAsString());
            option.addProperty("bank_id", rules.get("bank_id").getAsString());
            option.addProperty("plan_code", "P" + n);
            option.addProperty("offer_id", available ? "OF-" + leadId + "-" + n : "");
            options.add(option);
        }
        application.addProperty("product_name", request.param("brand") + " " + request.param("model") + (old ? " (" + request.param("year") + ")" : ""));
        application.addProperty("status", "Plan Pending");
        application.add("emi_options", options);
        application.add("documents", requiredDocuments(request, old));
        JsonObject data = new JsonObject();
        data.addProperty("lead_id", leadId);
        data.addProperty("reference_no", "LFB" + leadId);
        data.add("emi_options", options);
        return StandInServer.ok("EMI options", data);
    }

    private JsonArray requiredDocuments(StandInServer.Request request, boolean old) {
        List<String> names = new ArrayList<>();
        names.add("Photo");
        String pan = request.param("pan_number");
        if (pan != null && !pan.isEmpty()) {
            names.add("Pan Card");
        } else {
            for (JsonElement document : seed().getAsJsonObject("occupations").getAsJsonArray("document")) {
                if (document.getAsJsonObject().get("key").getAsString().equals(request.param("other_document_type"))) {
                    names.add(document.getAsJsonObject().get("value").getAsString());
                }
            }
        }
        names.add("Aadhar Card");
        names.add("Electricity Bill/Address Proof");
        if ("rented".equalsIgnoreCase(request.param("house_status"))) {
            names.add("Rent Agreement");
        }
        if (old) {
            names.add("Bike Photos & Documents");
        }
        names.add("Application Form");
        JsonArray documents = new JsonArray();
        for (String name : names) {
            JsonObject document = new JsonObject();
            document.addProperty("name", name);
            document.addProperty("uploaded", false);
            documents.add(document);
        }
        return documents;
    }

    /**
     * The dealer's own application with this lead id, or null. An application that this flow did not create (opened
     * from the application details screen) gets its product and documents on first use, its uploaded documents marking them.
     */
    private JsonObject application(StandInServer.Request request, JsonObject dealer) {
        JsonObject application = server.applications.find(dealer, request.require("lead_id"));
        if (application != null && !application.has("documents")) {
            application.addProperty("product_name", "Two Wheeler Loan of Rs. " + application.get("loan_amount").getAsString());
            JsonArray documents = new JsonArray();
            for (String name : new String[]{"id_proof", "address_proof", "salary_slip", "application_form"}) {
                boolean uploaded = false;
                for (Documents.Image image : server.documents.of(request.require("lead_id"))) {
                    uploaded |= image.documentTitle.equals(name);
                }
                JsonObject document = new JsonObject();
                document.addProperty("name", name);
                document.addProperty("uploaded", uploaded);
                documents.add(document);
            }
            application.add("documents", documents);
            application.addProperty("docs_missing", !pendingDocuments(application).isEmpty());
        }
        // A document uploaded for the lead through the document photo screen counts as uploaded.
        for (Documents.Image image : server.documents.of(request.require("lead_id"))) {
            for (JsonElement document : application == null ? new JsonArray() : application.getAsJsonArray("documents")) {
                if (document.getAsJsonObject().get("name").getAsString().equals(image.documentTitle)) {
                    document.getAsJsonObject().addProperty("uploaded", true);
                }
            }
        }
        return application;
    }

    private Object selectPlan(StandInServer.Request request, JsonObject dealer) {
        JsonObject application = application(request, dealer);
        if (application == null) {
            return StandInServer.message("404", "Application not found");
        }
        String offerId = request.require("offer_id");
        for (JsonElement element : application.getAsJsonArray("emi_options")) {
            JsonObject option = element.getAsJsonObject();
            if (option.get("available").getAsBoolean() && option.get("offer_id").getAsString().equals(offerId)) {
                application.add("plan", option);
                application.addProperty("loan_amount", Math.round(option.get("loan_amount").getAsDouble()));
                application.addProperty("status", "Approved");
                return StandInServer.message("200", "Plan selected");
            }
        }
        return StandInServer.message("400", "This EMI option is not available");
    }

    private List<String> pendingDocuments(JsonObject application) {
        List<String> pending = new ArrayList<>();
        for (JsonElement document : application.getAsJsonArray("documents")) {
            if (!document.getAsJsonObject().get("uploaded").getAsBoolean()) {
                pending.add(document.getAsJsonObject().get("name").getAsString());
            }
        }
        return pending;
    }

    private Object applicationStatus(StandInServer.Request request, JsonObject dealer) {
        JsonObject application = application(request, dealer);
        if (application == null) {
            return StandInServer.message("404", "Application not found");
        }
        JsonObject data = new JsonObject();
        for (String key : new String[]{"reference_no", "product_name", "documents"}) {
            data.add(key, application.get(key));
        }
        data.add("loan_status", application.get("status"));
        JsonObject plan = application.getAsJsonObject("plan");
        if (plan == null && application.has("loan_tenure")) {
            // No plan chosen in this flow: the application's own loan and tenure, its EMI at the flow's rate.
            double r = seed().getAsJsonObject("emi_rules").get("roi").getAsDouble() / 1200;
            int n = application.get("loan_tenure").getAsInt();
            plan = new JsonObject();
            plan.add("loan_amount", application.get("loan_amount"));
            plan.addProperty("min_dp", application.has("customer_deposit_amount") ? application.get("customer_deposit_amount").getAsDouble() : 0);
            plan.addProperty("emi", Math.round(application.get("loan_amount").getAsDouble() * r / (1 - Math.pow(1 + r, -n))));
            plan.addProperty("tenure", n);
        }
        if (plan != null) {
            JsonObject rules = seed().getAsJsonObject("emi_rules");
            double loan = plan.get("loan_amount").getAsDouble();
            data.addProperty("loan_amount", Math.round(loan));
            data.addProperty("down_payment", Math.round(plan.get("min_dp").getAsDouble()));
            data.addProperty("emi", plan.get("emi").getAsLong());
            data.addProperty("advance_emi", rules.get("advance_emi").getAsInt());
            data.addProperty("tenure", plan.get("tenure").getAsInt());
            data.addProperty("processing_fee", Math.round(loan * rules.get("processing_fee_percent").getAsDouble() / 100));
        }
        boolean missing = application.has("docs_missing") && application.get("docs_missing").getAsBoolean();
        data.addProperty("docs_missing", missing);
        data.addProperty("docs_missing_status", missing ? "Documents missing: tap to see which" : "");
        data.addProperty("docs_missing_reason", missing ? "Pending: " + String.join(", ", pendingDocuments(application)) : "");
        return StandInServer.ok("Application " + application.get("reference_no").getAsString(), data);
    }

    /** Submitting an approved plan; documents still pending are flagged as missing. */
    private Object submit(StandInServer.Request request, JsonObject dealer) {
        JsonObject application = application(request, dealer);
        if (application == null) {
            return StandInServer.message("404", "Application not found");
        }
        if (!"Approved".equals(application.get("status").getAsString())) {
            return StandInServer.message("400", "Application is " + application.get("status").getAsString());
        }
        application.addProperty("status", "Submitted");
        application.addProperty("docs_missing", !pendingDocuments(application).isEmpty());
        return StandInServer.message("200", "Application " + application.get("reference_no").getAsString() + " submitted");
    }

    private Object reject(StandInServer.Request request, JsonObject dealer) {
        JsonObject application = application(request, dealer);
        if (application == null) {
            return StandInServer.message("404", "Application not found");
        }
        String status = application.get("status").getAsString();
        if (!"Approved".equals(status) && !"Plan Pending".equals(status)) {
            return StandInServer.message("400", "Application is " + status);
        }
        application.addProperty("status", "Rejected by customer");
        return StandInServer.message("200", "Application " + application.get("reference_no").getAsString() + " rejected");
    }

    private Object docsUploaded(StandInServer.Request request, JsonObject dealer) {
        JsonObject application = application(request, dealer);
        if (application == null) {
            return StandInServer.message("404", "Application not found");
        }
        List<String> pending = pendingDocuments(application);
        if (!pending.isEmpty()) {
            return StandInServer.message("400", "Documents still missing: " + String.join(", ", pending));
        }
        application.addProperty("docs_missing", false);
        return StandInServer.message("200", "All documents uploaded");
    }
}
