/*
 * Part of the stand-in backend (see StandInServer): the dealers' loan applications, the one store that the home
 * counts, the tracker, the application details, the application form and the loan flows read and write. Seeded from
 * "applications" (dated month_offset months back, on day); the flows' new applications join it (add). Serves the
 * application tracker list (area/status/month filters, paging), application details, the customer consent OTP, the
 * uploaded-document counts and the Aadhaar e-KYC submission.
 */
package dralelia.creditmate.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class Applications {
    private static final String[] STATUSES = {"Login", "Pending Docs", "Processing", "Approved", "Disbursed", "Rejected"};
    private static final String[] COUNTED_DOCUMENTS = {"application_form", "address_proof", "id_proof", "salary_slip"};
    private final StandInServer server;
    private final JsonArray applications;
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger nextId = new AtomicInteger();

    Applications(StandInServer server) {
        this.server = server;
        this.applications = server.seed.getAsJsonArray("applications").deepCopy();
        for (JsonElement element : applications) {
            JsonObject application = element.getAsJsonObject();
            String date = YearMonth.now().minusMonths(application.remove("month_offset").getAsInt())
                    .atDay(application.remove("day").getAsInt()).toString();
            application.addProperty("application_date", date);
            if (application.has("disbursement")) {
                application.getAsJsonObject("disbursement").addProperty("date", date);
            }
            nextId.accumulateAndGet(application.get("id").getAsInt(), Math::max);
        }
    }

    /** A new application of the dealer, logged in today, that a loan flow created: the flow adds its own fields. */
    public synchronized JsonObject add(String dealerCode, String referencePrefix, String customerName, String mobile) {
        JsonObject application = new JsonObject();
        int id = nextId.incrementAndGet();
        application.addProperty("id", id);
        application.addProperty("dealer_code", dealerCode);
        application.addProperty("reference_no", referencePrefix + id);
        application.addProperty("customer_name", customerName);
        application.addProperty("mobile", mobile);
        application.addProperty("application_date", LocalDate.now().toString());
        for (String key : new String[]{"area", "rm_name", "lender_name", "fi_status", "working_info"}) {
            application.addProperty(key, "");
        }
        application.addProperty("loan_amount", 0);
        application.addProperty("status", "Login");
        applications.add(application);
        return application;
    }

    /** The application with this reference number, or null. */
    public synchronized JsonObject byReference(String referenceNo) {
        for (JsonElement element : applications) {
            if (element.getAsJsonObject().get("reference_no").getAsString().equals(referenceNo)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    void register() {
        server.route("api/getApplicationList", this::list);
        server.route("api/application_details", this::details);
        server.route("api/customer_otp", this::customerOtp);
        server.route("api/document-count/customerleadId/", this::documentCount);
        server.route("api/submit_application", this::submit);
    }

    /** The dealer's applications, newest first. */
    public synchronized List<JsonObject> forDealer(String dealerCode) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : applications) {
            if (element.getAsJsonObject().get("dealer_code").getAsString().equalsIgnoreCase(dealerCode)) {
                found.add(0, element.getAsJsonObject());
            }
        }
        return found;
    }

    /** The application with this id if it is the dealer's, else null. */
    public JsonObject find(JsonObject dealer, String id) {
        for (JsonObject application : forDealer(dealer.get("dealer_code").getAsString())) {
            if (application.get("id").getAsString().equals(id)) {
                return application;
            }
        }
        return null;
    }

    /** The signed-in dealer; a request without a valid session is refused "unauthorised". */
    private JsonObject signedIn(StandInServer.Request request) {
        JsonObject dealer = server.dealers.authorize(request);
        if (dealer == null) {
            throw new StandInServer.Refused("unauthorised", "Session expired. Please log in again.");
        }
        return dealer;
    }

    /** The dealer's application with this id; another id is refused "failed". */
    private JsonObject application(JsonObject dealer, String id) {
        JsonObject application = find(dealer, id);
        if (application == null) {
            throw new StandInServer.Refused("failed", "No such application.");
        }
        return application;
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }

    private Object list(StandInServer.Request request) {
        JsonObject dealer = server.dealers.byCode(request.require("dealer_code"));
        if (dealer == null) {
            return StandInServer.message("401", "Invalid dealer code.");
        }
        String area = request.param("area") == null ? "" : request.param("area");
        String status = request.param("status") == null ? "" : request.param("status");
        String month = request.param("month") == null ? "" : request.param("month");
        int page = request.param("page") == null ? 1 : Integer.parseInt(request.param("page"));
        int pageSize = server.seed.getAsJsonObject("application_tracker").get("page_size").getAsInt();
        List<JsonObject> all = forDealer(dealer.get("dealer_code").getAsString());
        List<JsonObject> matching = new ArrayList<>();
        JsonArray areas = new JsonArray();
        JsonArray statuses = new JsonArray();
        for (JsonObject application : all) {
            if (!areas.contains(application.get("area"))) {
                areas.add(application.get("area"));
            }
            if ((area.isEmpty() || text(application, "area").equals(area))
                    && (status.isEmpty() || text(application, "status").equalsIgnoreCase(status))
                    && text(application, "application_date").startsWith(month)) {
                matching.add(application);
            }
        }
        for (String known : STATUSES) {
            statuses.add(known);
        }
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * pageSize; i >= 0 && i < Math.min(matching.size(), page * pageSize); i++) {
            data.add(row(dealer, matching.get(i)));
        }
        JsonObject reply = StandInServer.message("200", matching.size() + " applications");
        reply.addProperty("page", page);
        reply.addProperty("total_pages", Math.max(1, (matching.size() + pageSize - 1) / pageSize));
        reply.add("areas", areas);
        reply.add("statuses", statuses);
        reply.add("data", data);
        return reply;
    }

    /** One tracker row, its flags computed from the application's status and data. */
    private JsonObject row(JsonObject dealer, JsonObject application) {
        String status = text(application, "status");
        boolean disbursed = status.equals("Disbursed");
        JsonObject disbursement = application.has("disbursement") ? application.getAsJsonObject("disbursement") : new JsonObject();
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "reference_no", "customer_name", "mobile", "application_date", "area",
                "rm_name", "lender_name", "fi_status", "working_info", "loan_amount", "status"}) {
            row.add(key, application.get(key));
        }
        row.addProperty("dealer_name", dealer.get("dealer_name").getAsString());
        row.addProperty("disbursed_dealer", text(disbursement, "dealer"));
        row.addProperty("disbursed_date", text(disbursement, "date"));
        row.addProperty("utr_no", text(disbursement, "utr"));
        row.addProperty("show_lender", text(application, "lender_name").isEmpty() ? "No" : "Yes");
        row.addProperty("status_code", status.equals("Rejected") ? "2" : "5");
        row.addProperty("stage", disbursed ? "Disbursement" : status.equals("Processing") || status.equals("Approved") ? "Processing" : status);
        row.addProperty("has_working_info", text(application, "working_info").isEmpty() ? "0" : "1");
        row.addProperty("app_form_complete", application.has("personal") && application.has("financial") ? "1" : "0");
        row.addProperty("loan_agreement", disbursed || status.equals("Approved") ? "1" : "0");
        row.addProperty("form_20", disbursed ? "1" : "0");
        row.addProperty("delivery_order", disbursed ? "1" : "0");
        row.addProperty("document_url", server.baseUrl() + "api/application_documents/" + application.get("id").getAsString() + "/");
        return row;
    }

    private Object details(StandInServer.Request request) {
        JsonObject dealer = signedIn(request);
        JsonObject application = application(dealer, request.require("application_id"));
        if (text(application, "status").equals("Rejected")) {
            return StandInServer.message("success", "This application is closed.");
        }
        JsonObject response = new JsonObject();
        response.add("personal", application.has("personal") ? application.get("personal") : new JsonObject());
        response.add("financial", application.has("financial") ? application.get("financial") : new JsonObject());
        response.add("uploaded_files", server.documents.list(application.get("id").getAsString()));
        JsonObject reply = StandInServer.message("success", "Application details");
        reply.add("response", response);
        return reply;
    }

    private Object customerOtp(StandInServer.Request request) {
        JsonObject dealer = signedIn(request);
        JsonObject application = application(dealer, request.require("application_id"));
        String otp = String.valueOf(100000 + random.nextInt(900000));
        application.addProperty("consent_otp", otp);
        JsonObject reply = StandInServer.message("success", "OTP sent to " + text(application, "mobile"));
        reply.addProperty("otp", otp);
        return reply;
    }

    private Object documentCount(StandInServer.Request request) {
        JsonObject dealer = signedIn(request);
        JsonObject application = application(dealer, request.rest);
        JsonObject counts = new JsonObject();
        for (String title : COUNTED_DOCUMENTS) {
            int count = 0;
            for (Documents.Image image : server.documents.of(request.rest)) {
                count += image.documentTitle.equals(title) ? 1 : 0;
            }
            counts.addProperty(title, count);
        }
        JsonObject reply = StandInServer.message("success", "Document count");
        reply.add("documentInfo", counts);
        return reply;
    }

    private Object submit(StandInServer.Request request) {
        JsonObject dealer = signedIn(request);
        if (!dealer.get("dealer_code").getAsString().equalsIgnoreCase(request.require("dealer_code"))) {
            return StandInServer.message("failed", "Invalid dealer.");
        }
        JsonObject application = application(dealer, request.require("customer_lead_id"));
        String aadhar = request.require("aadhar_number");
        String onFile = application.has("personal") ? text(application.getAsJsonObject("personal"), "aadhar_number") : "";
        if (!aadhar.matches("[2-9][0-9]{11}") || !(onFile.isEmpty() || onFile.equals(aadhar))) {
            return StandInServer.message("failed", "Aadhaar number does not match the application.");
        }
        if (!validTemplate(request.require("image_string"))) {
            return StandInServer.message("failed", "Fingerprint not readable. Please capture again.");
        }
        if (application.has("ekyc_aadhar")) {
            return StandInServer.message("failed", "Application already submitted.");
        }
        application.addProperty("ekyc_aadhar", aadhar);
        application.addProperty("status", "Processing");
        return StandInServer.message("success", "Application " + text(application, "reference_no") + " submitted.");
    }

    /** image_string is Base64 of the template's Base64 text; the template is an FMR record with its minutiae. */
    private static boolean validTemplate(String imageString) {
        try {
            String templateText = new String(Base64.getDecoder().decode(imageString), StandardCharsets.UTF_8);
            byte[] record = Base64.getMimeDecoder().decode(templateText);
            int length = ((record[8] & 0xff) << 24) | ((record[9] & 0xff) << 16) | ((record[10] & 0xff) << 8) | (record[11] & 0xff);
            int minutiae = record[27] & 0xff;
            return new String(record, 0, 4, StandardCharsets.US_ASCII).equals("FMR\0") && length == record.length
                    && minutiae > 0 && length == 30 + 6 * minutiae;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
