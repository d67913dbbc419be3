/*
 * Part of the stand-in backend (see StandInServer): the second half of the bike-loan wizard (loanforbikev2). EMIs
 * recomputed from the down-payment by the customer's bike and credit engine offer, the confirmed loan, dealers by zone
 * and their disbursing dealers, the lead's mandatory fields and the documents it needs, and the documents uploaded
 * for a lead. The lead is the wizard's application in the one store (Applications), found by its reference number.
 * Seed keys: lfb2_rules, lfb2_dealers.
 */
package dralelia.creditmate.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LoanWizard2 {
    private final StandInServer server;
    /** lead id → documents uploaded for it (doc_type, file_name, size). */
    private final Map<String, List<JsonObject>> documents = new ConcurrentHashMap<>();

    LoanWizard2(StandInServer server) {
        this.server = server;
    }

    void register() {
        server.route("api/calculateEmi", this::calculateEmi);
        server.route("api/confirmLoan", this::confirmLoan);
        server.route("api/getDealerList", this::dealerList);
        server.route("api/getDisbursedDealers", this::disbursedDealers);
        server.route("api/updateAppLead", this::updateAppLead);
        server.route("api/getLeadDocuments", this::leadDocuments);
        server.route("api/uploadLeadDocuments", this::uploadDocuments);
        server.route("api/submitLeadDocuments", this::submitDocuments);
        server.route("api/sendForApproval", this::sendForApproval);
    }

    private JsonObject rules() {
        return server.seed.getAsJsonObject("lfb2_rules");
    }

    private static double amount(StandInServer.Request request, String name) {
        String text = request.require(name);
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw new StandInServer.BadRequest(name + " must be a number");
        }
    }

    /** The standard reducing-balance EMI of a loan at a yearly rate over months. */
    static long emi(double loan, double yearlyRate, int months) {
        double r = yearlyRate / 12 / 100;
        double factor = Math.pow(1 + r, months);
        return Math.round(loan * r * factor / (factor - 1));
    }

    /** The wizard's application with this reference number; an unknown one is refused. */
    private JsonObject lead(String reference) {
        JsonObject application = server.applications.byReference(reference);
        if (application == null) {
            throw new StandInServer.BadRequest("Unknown reference number.");
        }
        return application;
    }

    /** The customer's application once the credit engine priced the bike and offered its tenures; refused otherwise. */
    private JsonObject customer(String reference) {
        JsonObject application = lead(reference);
        if (!application.has("options")) {
            throw new StandInServer.BadRequest("The credit engine check has not been done.");
        }
        return application;
    }

    /**
     * One row per tenure the credit engine offered the customer (its rate, minimum down-payment, product, lane and
     * DPD): its EMI on the loan the down-payment leaves of the bike's price.
     */
    private Object calculateEmi(StandInServer.Request request) {
        JsonObject customer = customer(request.require("reference_no"));
        double dp = amount(request, "dp");
        double loan = customer.get("price").getAsDouble() - dp;
        if (loan <= 0 || dp < 0) {
            throw new StandInServer.BadRequest("Enter a valid loan amount and downpayment");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement element : customer.getAsJsonArray("options")) {
            JsonObject row = element.getAsJsonObject().deepCopy();
            row.addProperty("emi", emi(loan, row.get("roi").getAsDouble(), row.get("tenure").getAsInt()));
            row.addProperty("loan_amount", Math.round(loan));
            rows.add(row);
        }
        JsonObject reply = StandInServer.message("200", "EMI calculated");
        reply.add("emiData", rows);
        return reply;
    }

    /** The customer's tenure with this many months and this rate, or null. */
    private JsonObject tenure(JsonObject customer, String months, double roi) {
        for (JsonElement element : customer.getAsJsonArray("options")) {
            JsonObject tenure = element.getAsJsonObject();
            if (tenure.get("tenure").getAsString().equals(months) && tenure.get("roi").getAsDouble() == roi) {
                return tenure;
            }
        }
        return null;
    }

    /** Stores the confirmed loan; the dealer is paid the loan less the processing fee. */
    private Object confirmLoan(StandInServer.Request request) {
        String reference = request.require("reference_number");
        JsonObject product = tenure(customer(reference), request.require("tenure"), amount(request, "roi"));
        double loan = amount(request, "loan_amount");
        if (product == null || !product.get("product_master_id").getAsString().equals(request.require("product_master_id"))
                || loan <= 0) {
            throw new StandInServer.BadRequest("No such product for this tenure and rate");
        }
        long fee = Math.round(loan * rules().get("processing_fee_percent").getAsDouble() / 100);
        LocalDate due = LocalDate.now().plusMonths(1).withDayOfMonth(rules().get("emi_day").getAsInt());
        JsonObject lead = lead(reference);
        lead.addProperty("product_master_id", product.get("product_master_id").getAsString());
        lead.addProperty("loan_amount", Math.round(loan));
        lead.addProperty("processing_fee", fee);
        JsonObject reply = StandInServer.message("200", "Loan confirmed");
        reply.addProperty("disbursed_amount", Math.round(loan) - fee);
        reply.addProperty("emi_date", due.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
        return reply;
    }

    private JsonObject lfbDealer(String code) {
        for (JsonElement element : server.seed.getAsJsonArray("lfb2_dealers")) {
            if (element.getAsJsonObject().get("dealer_code").getAsString().equalsIgnoreCase(code)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject row(JsonObject dealer) {
        JsonObject row = new JsonObject();
        row.addProperty("name", dealer.get("name").getAsString());
        row.addProperty("dealer_code", dealer.get("dealer_code").getAsString());
        return row;
    }

    /** The dealers of a zone, for a signed-up dealer or RM. */
    private Object dealerList(StandInServer.Request request) {
        if (server.dealers.byCode(request.require("dealer_code")) == null) {
            throw new StandInServer.BadRequest("Unknown dealer");
        }
        String zone = request.require("zone");
        JsonArray rows = new JsonArray();
        for (JsonElement element : server.seed.getAsJsonArray("lfb2_dealers")) {
            JsonObject dealer = element.getAsJsonObject();
            if (dealer.get("zone").getAsString().equals(zone) || dealer.get("zone").getAsString().equals("*")) {
                rows.add(row(dealer));
            }
        }
        return StandInServer.ok(rows.size() + " dealers", rows);
    }

    /** The dealers that can be paid for a sale by this dealer. */
    private Object disbursedDealers(StandInServer.Request request) {
        String code = request.require("dealer_code");
        JsonObject dealer = lfbDealer(code);
        if (dealer == null || dealer.getAsJsonArray("disbursed").size() == 0) {
            return StandInServer.message("404", "No disburse dealer found for " + code);
        }
        JsonArray rows = new JsonArray();
        for (JsonElement paid : dealer.getAsJsonArray("disbursed")) {
            rows.add(row(lfbDealer(paid.getAsString())));
        }
        return StandInServer.ok(rows.size() + " disburse dealers", rows);
    }

    /** Stores the lead's mandatory fields and answers which documents it needs ("1") or not ("0"). */
    private Object updateAppLead(StandInServer.Request request) {
        String reference = request.require("reference_no");
        for (String key : new String[]{"loan_amount", "tenure", "product_name", "marital", "dependent", "occupation",
                "email", "dealer_id"}) {
            request.require(key);
        }
        String dealer = request.param("dealer_id");
        if (server.dealers.byCode(dealer) == null && lfbDealer(dealer) == null) {
            throw new StandInServer.BadRequest("Unknown dealer");
        }
        double loan = amount(request, "loan_amount");
        JsonObject lead = lead(reference);
        request.params.forEach(lead::addProperty);
        JsonObject rules = rules();
        boolean threeMonths = loan > rules.get("bank_statement3_above").getAsDouble();
        JsonObject data = new JsonObject();
        data.addProperty("id_proof", "1");
        data.addProperty("address_proof", "1");
        data.addProperty("bank_statement1", threeMonths ? "0" : "1");
        data.addProperty("bank_statement3", threeMonths ? "1" : "0");
        data.addProperty("income_proof", loan > rules.get("income_proof_above").getAsDouble() ? "1" : "0");
        JsonObject product = rules.getAsJsonObject("product");
        data.addProperty("product_label", product.get("product_name").getAsString().equals(request.param("product_name"))
                ? product.get("product_label").getAsString() : request.param("product_name"));
        lead.add("documents_needed", data);
        return StandInServer.ok("Lead updated", data);
    }

    private JsonArray listOf(String leadId, String type) {
        JsonArray rows = new JsonArray();
        for (JsonObject doc : documents.getOrDefault(leadId, new ArrayList<>())) {
            if (type == null || doc.get("doc_type").getAsString().equals(type)) {
                rows.add(doc);
            }
        }
        return rows;
    }

    private Object leadDocuments(StandInServer.Request request) {
        return StandInServer.ok("Documents", listOf(request.require("customer_lead_id"), request.require("doc_type")));
    }

    /** Stores every file part for the lead under the document type; answers the type's documents. */
    private Object uploadDocuments(StandInServer.Request request) {
        String leadId = request.require("customer_lead_id");
        String type = request.require("doc_type");
        if (request.files.isEmpty()) {
            throw new StandInServer.BadRequest("Add a document to upload");
        }
        List<JsonObject> held = documents.computeIfAbsent(leadId, k -> new ArrayList<>());
        synchronized (held) {
            for (Map.Entry<String, byte[]> file : request.files.entrySet()) {
                JsonObject doc = new JsonObject();
                doc.addProperty("doc_type", type);
                doc.addProperty("file_name", request.param(file.getKey()));
                doc.addProperty("size", file.getValue().length);
                held.add(doc);
            }
        }
        return StandInServer.ok(request.files.size() + " document(s) saved", listOf(leadId, type));
    }

    /** The document types still missing for a lead, from what updateAppLead said it needs. */
    private List<String> missing(String reference) {
        JsonObject lead = lead(reference);
        if (!lead.has("documents_needed")) {
            throw new StandInServer.BadRequest("Unknown lead " + reference);
        }
        JsonObject needed = lead.getAsJsonObject("documents_needed");
        List<String> missing = new ArrayList<>();
        String[][] types = {{"id_proof", "aadharCard"}, {"address_proof", "electricityBill"},
                {"income_proof", "incomeProof"}, {"bank_statement1", "bankStatement"}, {"bank_statement3", "bankStatement"}};
        for (String[] type : types) {
            if (needed.get(type[0]).getAsString().equals("1") && listOf(reference, type[1]).size() == 0
                    && !(type[1].equals("electricityBill") && listOf(reference, "rentAgreement").size() > 0)) {
                missing.add(type[1]);
            }
        }
        return missing;
    }

    private Object submitDocuments(StandInServer.Request request) {
        String reference = request.require("reference_no");
        List<String> missing = missing(reference);
        lead(reference).addProperty("documents_submitted", listOf(reference, null).size());
        return StandInServer.message("200", listOf(reference, null).size() + " document(s) submitted"
                + (missing.isEmpty() ? "" : ", still needed: " + String.join(", ", missing)));
    }

    private Object sendForApproval(StandInServer.Request request) {
        String reference = request.require("reference_no");
        List<String> missing = missing(reference);
        if (!missing.isEmpty()) {
            return StandInServer.message("400", "Upload first: " + String.join(", ", missing));
        }
        lead(reference).addProperty("status", "approval_pending");
        return StandInServer.message("200", "Sent for approval");
    }
}
