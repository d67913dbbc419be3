/*
 * Part of the stand-in backend (see StandInServer): the bike-loan wizard (loanforbikev2).
 * ID types and form lists, the customer's mobile OTP, the identity check, the bureau check, the bike catalogue
 * and the credit engine, all from the "loan_wizard" seed; the identity check adds the customer's application to the
 * dealer's applications (the one store, Applications), where the later steps find it by its reference number.
 * Then EMIs recomputed from the down-payment by the customer's bike and credit engine offer, the confirmed loan,
 * dealers by zone and their disbursing dealers, the lead's mandatory fields and the documents it needs, and the
 * documents uploaded for a lead (seed keys lfb2_rules, lfb2_dealers).
 *
 * Rules (seed "loan_wizard"):
 * - Identity: mobile ^[6-9]\d{9}$, age 18..80 from dob (yyyy-MM-dd), a served pincode, an ID of a listed type
 *   (Aadhaar "21": 12 digits, PAN "23": AAAAA9999A), and a mobile verified by OTP for dealers in "otp_dealers".
 * - Bureau: a customer whose ID has more days past due than "max_dpd" in "bureau_dpd" is refused; otherwise the
 *   eligible amount is income x "income_multiplier"[employment] x "house_factor"[house key], down to 100, and
 *   must reach "min_loan".
 * - Bike price: new = model price; old = price less "used_depreciation" per year of age, plus
 *   "insurance_amount" when the dealer arranges the insurance; less a promo code's discount.
 * - Credit engine, per tenure: the loan is capped by the eligible amount, by "ltv"[condition] x price and by
 *   the loan whose EMI is "emi_share_of_income" of the income; min_dp_val = price - cap. A tenure whose cap is
 *   below "min_loan" or below "min_finance_share" of the price is not offered; none offered refuses the bike.
 *   max_dp = price - min_loan.
 */
package dralelia.creditmate.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class LoanWizard {
    private static final Map<StandInServer, LoanWizard> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    private final StandInServer server;
    private final SecureRandom random = new SecureRandom();
    /** dealer code + mobile → [otp, expiry millis]. */
    private final Map<String, String[]> otps = new ConcurrentHashMap<>();
    /** dealer code + mobile of the numbers verified by OTP. */
    private final Map<String, Boolean> verified = new ConcurrentHashMap<>();
    /** mobile → the last text message sent to it (the customer's phone). */
    private final Map<String, String> sms = new ConcurrentHashMap<>();
    /** lead id → documents uploaded for it (doc_type, file_name, size). */
    private final Map<String, List<JsonObject>> documents = new ConcurrentHashMap<>();

    LoanWizard(StandInServer server) {
        this.server = server;
        INSTANCES.put(server, this);
    }

    /** The wizard endpoints of this server. */
    public static LoanWizard of(StandInServer server) {
        return INSTANCES.get(server);
    }

    /** The last text message the server sent to this mobile, or null. */
    public String lastSms(String mobile) {
        return sms.get(mobile);
    }

    /** The application with this reference number (as the other wizard steps find it), or null. */
    public JsonObject application(String referenceNumber) {
        return referenceNumber == null ? null : server.applications.byReference(referenceNumber);
    }

    void register() {
        server.route("api/getOccupations", this::getOccupations);
        server.route("api/assignOtp", this::assignOtp);
        server.route("api/generateOtp", this::generateOtp);
        server.route("api/verifyOtp", this::verifyOtp);
        server.route("api/checkIdentity", this::checkIdentity);
        server.route("api/checkBureau", this::checkBureau);
        server.route("api/getBikeDetails", this::getBikeDetails);
        server.route("api/checkCreditEngine", this::checkCreditEngine);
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
        return server.seed.getAsJsonObject("loan_wizard");
    }

    private Object getOccupations(StandInServer.Request request) {
        JsonObject data = new JsonObject();
        for (String key : new String[]{"document", "house", "note", "self", "salary"}) {
            data.add(key, rules().get(key));
        }
        return StandInServer.ok("Success", data);
    }

    private boolean otpRequired(String dealerCode) {
        for (JsonElement code : rules().getAsJsonArray("otp_dealers")) {
            if (code.getAsString().equalsIgnoreCase(dealerCode)) {
                return true;
            }
        }
        return false;
    }

    private Object assignOtp(StandInServer.Request request) {
        String code = request.require("dealer_code");
        if (server.dealers.byCode(code) == null) {
            return StandInServer.message("400", "Invalid dealer code.");
        }
        JsonObject reply = StandInServer.message("200", "Success");
        reply.addProperty("otp", String.valueOf(otpRequired(code)));
        return reply;
    }

    private Object generateOtp(StandInServer.Request request) {
        String code = request.require("dealer_code");
        String mobile = request.require("mobile");
        if (server.dealers.byCode(code) == null) {
            return StandInServer.message("400", "Invalid dealer code.");
        }
        if (!mobile.matches("^[6789]\\d{9}$")) {
            return StandInServer.message("400", "Invalid mobile number.");
        }
        String otp = String.valueOf(100000 + random.nextInt(900000));
        long expiry = System.currentTimeMillis() + rules().get("otp_expiry_seconds").getAsInt() * 1000L;
        otps.put(code.toUpperCase() + mobile, new String[]{otp, String.valueOf(expiry)});
        verified.remove(code.toUpperCase() + mobile);
        sms.put(mobile, otp + " is the OTP to verify your mobile number for your bike loan.");
        return StandInServer.message("200", "OTP sent to " + mobile);
    }

    private Object verifyOtp(StandInServer.Request request) {
        String key = request.require("dealer_code").toUpperCase() + request.require("mobile");
        String given = request.require("otp");
        String[] otp = otps.get(key);
        if (otp == null || Long.parseLong(otp[1]) < System.currentTimeMillis()) {
            otps.remove(key);
            return StandInServer.message("400", "OTP expired. Please re-enter the mobile number for a new one.");
        }
        if (!otp[0].equals(given)) {
            return StandInServer.message("400", "Invalid OTP.");
        }
        otps.remove(key);
        verified.put(key, true);
        return StandInServer.message("200", "Mobile number verified.");
    }

    /** A refused identity check: 400 with the message as {"description": text}, as the screen reads it. */
    private static StandInServer.Reply refuseIdentity(String description) {
        JsonObject message = new JsonObject();
        message.addProperty("description", description);
        JsonObject body = new JsonObject();
        body.addProperty("status", "400");
        body.add("message", message);
        return new StandInServer.Reply(400, body);
    }

    /** A refused step: 400 {"status":"400","message":text}. */
    private static StandInServer.Reply refuse(String message) {
        return new StandInServer.Reply(400, StandInServer.message("400", message));
    }

    private static String param(StandInServer.Request request, String name) {
        String value = request.param(name);
        return value == null ? "" : value.trim();
    }

    private Object checkIdentity(StandInServer.Request request) {
        String code = param(request, "dealer_code");
        if (server.dealers.byCode(code) == null) {
            return refuseIdentity("Invalid dealer code.");
        }
        for (String field : new String[]{"name", "gender", "dob", "pin", "mobile", "other_document_type", "other_document"}) {
            if (param(request, field).isEmpty()) {
                return refuseIdentity(field + " is required.");
            }
        }
        String mobile = param(request, "mobile");
        if (!mobile.matches("^[6789]\\d{9}$")) {
            return refuseIdentity("Invalid mobile number.");
        }
        if (otpRequired(code) && !verified.containsKey(code.toUpperCase() + mobile)) {
            return refuseIdentity("Mobile number is not verified.");
        }
        String gender = param(request, "gender");
        if (!gender.equalsIgnoreCase("male") && !gender.equalsIgnoreCase("female")) {
            return refuseIdentity("Invalid gender.");
        }
        int age;
        try {
            age = Period.between(LocalDate.parse(param(request, "dob")), LocalDate.now()).getYears();
        } catch (DateTimeParseException e) {
            return refuseIdentity("Invalid date of birth.");
        }
        if (age < 18 || age > 80) {
            return refuseIdentity("The customer must be 18 to 80 years old.");
        }
        JsonObject place = find(rules().getAsJsonArray("pincodes"), "pin", param(request, "pin"));
        if (place == null) {
            return refuseIdentity("Loans are not offered at pincode " + param(request, "pin") + " yet.");
        }
        String type = param(request, "other_document_type");
        String number = param(request, "other_document").toUpperCase();
        if (find(rules().getAsJsonArray("document"), "key", type) == null) {
            return refuseIdentity("Unknown ID type.");
        }
        if (type.equals("21") && !number.matches("\\d{12}")) {
            return refuseIdentity("Invalid Aadhaar number.");
        }
        if (type.equals("23") && !number.matches("[A-Z]{5}\\d{4}[A-Z]")) {
            return refuseIdentity("Invalid PAN number.");
        }
        JsonObject data = new JsonObject();
        data.addProperty("name", param(request, "name"));
        data.addProperty("dob", param(request, "dob"));
        data.addProperty("gender", gender);
        data.addProperty("pin", param(request, "pin"));
        data.addProperty("mobile", mobile);
        JsonObject application = server.applications.add(code.toUpperCase(), "LFB", param(request, "name"), mobile);
        data.addProperty("ref_num", application.get("reference_no").getAsString());
        data.addProperty("city", place.get("city").getAsString());
        data.addProperty("state", place.get("state").getAsString());
        data.addProperty("stateCode", place.get("state_code").getAsString());
        data.entrySet().forEach(field -> application.add(field.getKey(), field.getValue()));
        application.addProperty("document", number);
        return StandInServer.ok("Identity verified.", data);
    }

    /** The dealer's application named by the request's reference number (given under this field), or null. */
    private JsonObject application(StandInServer.Request request, String field) {
        JsonObject application = application(param(request, field));
        if (application == null || !application.get("dealer_code").getAsString().equalsIgnoreCase(param(request, "dealer_code"))) {
            return null;
        }
        return application;
    }

    private Object checkBureau(StandInServer.Request request) {
        JsonObject application = application(request, "reference_number");
        if (application == null) {
            return refuse("Unknown reference number.");
        }
        if (!"LFB".equals(param(request, "product"))) {
            return refuse("Unknown product.");
        }
        if (!param(request, "state_code").equalsIgnoreCase(application.get("stateCode").getAsString())) {
            return refuse("The state does not match the customer's pincode.");
        }
        String condition = param(request, "condition").toLowerCase();
        if (!condition.equals("new") && !condition.equals("old")) {
            return refuse("The bike condition must be new or old.");
        }
        JsonElement multiplier = rules().getAsJsonObject("income_multiplier").get(param(request, "employment"));
        if (multiplier == null) {
            return refuse("Please choose a valid income type.");
        }
        String houseKey = param(request, "house").split("_", 2)[0];
        JsonElement houseFactor = rules().getAsJsonObject("house_factor").get(houseKey);
        if (houseFactor == null) {
            return refuse("Please choose a valid house type.");
        }
        double income;
        try {
            income = Double.parseDouble(param(request, "income"));
        } catch (NumberFormatException e) {
            return refuse("Please enter a valid income.");
        }
        if (income < 10000) {
            return refuse("The monthly income must be at least 10000.");
        }
        JsonElement dpd = rules().getAsJsonObject("bureau_dpd").get(application.get("document").getAsString());
        int daysPastDue = dpd == null ? 0 : dpd.getAsInt();
        if (daysPastDue > rules().get("max_dpd").getAsInt()) {
            return refuse("Credit bureau check failed: the customer has overdue loans.");
        }
        long eligible = (long) (income * multiplier.getAsDouble() * houseFactor.getAsDouble()) / 100 * 100;
        if (eligible < rules().get("min_loan").getAsLong()) {
            return refuse("The customer's income is too low for a bike loan.");
        }
        application.addProperty("condition", condition);
        application.addProperty("employment", param(request, "employment"));
        application.addProperty("house", houseKey);
        application.addProperty("income", income);
        application.addProperty("dpd", daysPastDue);
        application.addProperty("eligible", eligible);
        JsonObject reply = StandInServer.message("200", "Bureau check passed.");
        reply.addProperty("amount", String.valueOf(eligible));
        return reply;
    }

    private Object getBikeDetails(StandInServer.Request request) {
        JsonObject application = application(request, "reference_number");
        if (application == null) {
            return refuse("Unknown reference number.");
        }
        JsonArray bikes = rules().getAsJsonArray("bikes");
        JsonObject reply = StandInServer.message("200", "Success");
        String type = param(request, "type");
        if (type.equals("brand")) {
            JsonArray popular = new JsonArray();
            JsonArray other = new JsonArray();
            for (JsonElement bike : bikes) {
                JsonObject brand = bike.getAsJsonObject();
                (brand.get("popular").getAsBoolean() ? popular : other).add(brand.get("brand"));
            }
            reply.add("popular_brand", popular);
            reply.add("other_brand", other);
            return reply;
        }
        JsonObject brand = find(bikes, "brand", param(request, "brand"));
        if (brand == null) {
            return refuse("Unknown brand.");
        }
        if (type.equals("model")) {
            JsonArray models = new JsonArray();
            for (JsonElement model : brand.getAsJsonArray("models")) {
                models.add(model.getAsJsonObject().get("name"));
            }
            reply.add("model", models);
            return reply;
        }
        JsonObject model = find(brand.getAsJsonArray("models"), "name", param(request, "model"));
        if (!type.equals("year") || model == null) {
            return refuse(model == null ? "Unknown model." : "Unknown request type.");
        }
        if (!"old".equals(stringOf(application, "condition"))) {
            return refuse("Years are asked for second-hand bikes only.");
        }
        JsonArray years = new JsonArray();
        int thisYear = LocalDate.now().getYear();
        int oldest = Math.max(model.get("since").getAsInt(), thisYear - rules().get("max_used_age").getAsInt());
        for (int year = thisYear - 1; year >= oldest; year--) {
            years.add(String.valueOf(year));
        }
        reply.add("year", years);
        return reply;
    }

    private Object checkCreditEngine(StandInServer.Request request) {
        JsonObject application = application(request, "reference_number");
        if (application == null || !application.has("eligible")) {
            return refuse(application == null ? "Unknown reference number." : "The bureau check has not been done.");
        }
        JsonObject brand = find(rules().getAsJsonArray("bikes"), "brand", param(request, "brand"));
        JsonObject model = brand == null ? null : find(brand.getAsJsonArray("models"), "name", param(request, "model"));
        if (model == null) {
            return refuse("Unknown bike.");
        }
        String condition = application.get("condition").getAsString();
        double price = model.get("price").getAsDouble();
        if (condition.equals("old")) {
            int thisYear = LocalDate.now().getYear();
            int year;
            try {
                year = Integer.parseInt(param(request, "year"));
            } catch (NumberFormatException e) {
                return refuse("Please choose the bike's year.");
            }
            if (year >= thisYear || year < Math.max(model.get("since").getAsInt(), thisYear - rules().get("max_used_age").getAsInt())) {
                return refuse("Loans are not offered on a bike of " + year + ".");
            }
            price = Math.round(price * (1 - rules().get("used_depreciation").getAsDouble() * (thisYear - year)) / 100) * 100.0;
            String insurance = param(request, "insurance");
            if (insurance.equalsIgnoreCase("dealer")) {
                price += rules().get("insurance_amount").getAsDouble();
            } else if (!insurance.equalsIgnoreCase("customer")) {
                return refuse("Please choose who insures the bike.");
            }
        }
        String promo = param(request, "promo_code").toUpperCase();
        if (!promo.isEmpty()) {
            JsonElement discount = rules().getAsJsonObject("promo_codes").get(promo);
            if (discount == null) {
                return refuse("Promo code " + promo + " is not valid.");
            }
            price -= discount.getAsDouble();
        }
        long minLoan = rules().get("min_loan").getAsLong();
        double income = application.get("income").getAsDouble();
        double ltvCap = price * rules().getAsJsonObject("ltv").get(condition).getAsDouble();
        double affordableEmi = income * rules().get("emi_share_of_income").getAsDouble();
        int dpd = application.get("dpd").getAsInt();
        JsonObject product = rules().getAsJsonObject("products").getAsJsonObject(condition);
        JsonArray options = new JsonArray();
        for (JsonElement element : rules().getAsJsonArray("tenures")) {
            int months = element.getAsJsonObject().get("months").getAsInt();
            double roi = element.getAsJsonObject().get("roi").getAsDouble();
            double rate = roi / 1200;
            double emiCap = affordableEmi * (1 - Math.pow(1 + rate, -months)) / rate;
            long cap = (long) Math.min(Math.min(application.get("eligible").getAsDouble(), ltvCap), emiCap) / 100 * 100;
            if (cap < minLoan || cap < price * rules().get("min_finance_share").getAsDouble()) {
                continue;
            }
            JsonObject option = new JsonObject();
            option.addProperty("tenure", months);
            option.addProperty("emi", Math.round(price * rate / (1 - Math.pow(1 + rate, -months))));
            option.addProperty("min_dp_val", Math.round(price - cap));
            option.addProperty("loan_amount", Math.round(price));
            option.addProperty("roi", roi);
            option.addProperty("dpd_rating", dpd == 0 ? "0" : dpd <= 30 ? "1-30" : "31-" + rules().get("max_dpd").getAsInt());
            option.addProperty("range_rating", price <= 60000 ? "R1" : price <= 100000 ? "R2" : "R3");
            option.addProperty("lane_name", dpd == 0 ? "Fast Lane" : "Normal Lane");
            option.add("product_name", product.get("name"));
            option.add("product_label", product.get("label"));
            option.add("product_master_id", product.get("master_id"));
            options.add(option);
        }
        if (options.size() == 0) {
            return refuse("Sorry, the customer is not eligible for a loan on the " + brand.get("brand").getAsString() + " "
                    + model.get("name").getAsString() + ". Please choose a lower priced bike.");
        }
        application.addProperty("brand", brand.get("brand").getAsString());
        application.addProperty("model", model.get("name").getAsString());
        application.addProperty("price", Math.round(price));
        application.add("options", options);
        JsonObject reply = StandInServer.message("200", "Success");
        reply.addProperty("max_dp", Math.round(price - minLoan));
        reply.add("emiData", options);
        return reply;
    }

    private static String stringOf(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : null;
    }

    /** The first object of the array whose field equals the value (any case), or null. */
    private static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement element : array) {
            if (element.getAsJsonObject().get(field).getAsString().equalsIgnoreCase(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject loanRules() {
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
        JsonObject application = application(reference);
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
        JsonObject lead = customer(reference);
        JsonObject product = tenure(lead, request.require("tenure"), amount(request, "roi"));
        double loan = amount(request, "loan_amount");
        if (product == null || !product.get("product_master_id").getAsString().equals(request.require("product_master_id"))
                || loan <= 0) {
            throw new StandInServer.BadRequest("No such product for this tenure and rate");
        }
        long fee = Math.round(loan * loanRules().get("processing_fee_percent").getAsDouble() / 100);
        LocalDate due = LocalDate.now().plusMonths(1).withDayOfMonth(loanRules().get("emi_day").getAsInt());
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
        JsonObject rules = loanRules();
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
