/*
 * Part of the stand-in backend (see StandInServer): the first loan flow. Bike brands/models/years/prices and their
 * images (getNewBikeBrand, application/views/img/), promo codes (get-promo-code), the customer's loan request with its
 * eligibility decision (mobile_app_dealer_customer_request; an approved one joins the dealer's applications), and the
 * lead's family and financial details, stored on that application. Rate tables,
 * rules, promo codes and bikes come from the seed keys loan_settings, loan_rules, promo_codes and bikes.
 */
package dralelia.creditmate.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public final class Loans {
    private final StandInServer server;

    Loans(StandInServer server) {
        this.server = server;
    }

    void register() {
        server.route("api/getNewBikeBrand", this::bikes);
        server.route("application/views/img/", this::bikeImage);
        server.route("api/get-promo-code", this::promoCode);
        server.route("api/mobile_app_dealer_customer_request", this::customerRequest);
        server.route("api/family_details", this::familyDetails);
        server.route("api/financial_details", this::financialDetails);
    }

    private JsonObject rules() {
        return server.seed.getAsJsonObject("loan_rules");
    }

    private static StandInServer.Refused unauthorised() {
        return new StandInServer.Refused("unauthorised", "Your session has expired. Please sign in again.");
    }

    /** Brands, models or years (newest first) of the bikes on offer, or the price range and image of one. */
    private Object bikes(StandInServer.Request request) {
        String condition = request.require("condition");
        String type = request.require("type").toLowerCase();
        String city = request.param("city");
        if (condition.equals("new") && (city == null || city.isEmpty())) {
            throw new StandInServer.BadRequest("city is required for new bikes");
        }
        TreeSet<String> names = new TreeSet<>(type.equals("year") ? String.CASE_INSENSITIVE_ORDER.reversed() : String.CASE_INSENSITIVE_ORDER);
        JsonArray bikes = new JsonArray();
        for (JsonElement element : server.seed.getAsJsonArray("bikes")) {
            JsonObject bike = element.getAsJsonObject();
            if (!bike.get("condition").getAsString().equals(condition)
                    || (condition.equals("new") && !bike.get("city").getAsString().equalsIgnoreCase(city))
                    || (!type.equals("brand") && !matches(bike, "brand", request))
                    || ((type.equals("year") || type.equals("details")) && !matches(bike, "model", request))) {
                continue;
            }
            if (type.equals("details")) {
                if (matches(bike, "year", request)) {
                    JsonObject price = new JsonObject();
                    for (String key : new String[]{"min_price", "max_price", "image"}) {
                        price.add(key, bike.get(key));
                    }
                    bikes.add(price);
                }
            } else {
                names.add(bike.get(type.equals("brand") ? "brand" : type.equals("model") ? "model" : "year").getAsString());
            }
        }
        names.forEach(bikes::add);
        JsonObject reply = StandInServer.message("success", bikes.size() + " found");
        reply.add("bikes", bikes);
        return reply;
    }

    private static boolean matches(JsonObject bike, String key, StandInServer.Request request) {
        return bike.get(key).getAsString().equalsIgnoreCase(request.require(key));
    }

    /** GET application/views/img/<name>: the image of a bike named in the seed. */
    private Object bikeImage(StandInServer.Request request) throws Exception {
        for (JsonElement element : server.seed.getAsJsonArray("bikes")) {
            if (element.getAsJsonObject().get("image").getAsString().equals(request.rest)) {
                Path seed = Paths.get(System.getProperty("creditmate.seed", "stubs/server/seed.json"));
                return Files.readAllBytes(seed.resolveSibling("img").resolve(request.rest));
            }
        }
        return new StandInServer.Reply(404, StandInServer.message("404", "No such image."));
    }

    /** A promo code: its loan-to-value (percent) or minimum deposit (amount), once its fields and conditions hold. */
    private Object promoCode(StandInServer.Request request) {
        if (server.dealers.authorize(request) == null) {
            throw unauthorised();
        }
        String code = request.require("code");
        JsonObject promo = null;
        for (JsonElement element : server.seed.getAsJsonArray("promo_codes")) {
            if (element.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code)) {
                promo = element.getAsJsonObject();
            }
        }
        if (promo == null) {
            return StandInServer.message("failed", "Invalid promo code.");
        }
        JsonArray parameters = promo.getAsJsonArray("parameters");
        List<String> missing = new ArrayList<>();
        for (JsonElement parameter : parameters) {
            String value = request.param(parameter.getAsString());
            if (value == null || value.trim().isEmpty()) {
                missing.add(parameter.getAsString().replace('_', ' '));
            }
        }
        String refusal = null;
        if (!missing.isEmpty()) {
            refusal = "Enter " + String.join(", ", missing) + " to apply this promo code.";
        } else if (promo.has("min_bike_value") && number(request.param("bike_value")) < promo.get("min_bike_value").getAsDouble()) {
            refusal = "This promo code applies to bikes worth ₹" + promo.get("min_bike_value").getAsInt() + " or more.";
        } else if (promo.has("min_salary") && number(request.param("monthly_salary")) < promo.get("min_salary").getAsDouble()) {
            refusal = "This promo code needs a monthly salary of ₹" + promo.get("min_salary").getAsInt() + " or more.";
        }
        JsonObject reply = refusal == null ? StandInServer.message("success", "Promo code applied.")
                : StandInServer.message("failed", refusal);
        if (refusal == null) {
            reply.add("deposit_amount", promo.get("deposit_amount"));
            reply.add("deposit_amount_type", promo.get("deposit_amount_type"));
        }
        if (refusal == null || !missing.isEmpty()) {
            reply.add("parameters", parameters);
        }
        return reply;
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Flat-rate EMI, as the app computes it: ceil((amount × rate × months / 1200 + amount) / months). */
    private static int emi(double amount, double rate, int months) {
        return (int) Math.ceil((amount * rate * months / 1200.0 + amount) / months);
    }

    /**
     * The customer's loan request. Refused ("invalid", with the reasons) when the applicant's age, PAN, income or
     * current EMIs break the rules, or when the loan is more than the income allows (the app's own limit: income less
     * EMIs over the multiplier, for the tenure at the highest rate, and at most income × the salary multiplier, plus
     * the fixed charges). Else the lead is stored and its terms are listed.
     */
    private Object customerRequest(StandInServer.Request request) {
        JsonObject dealer = server.dealers.authorize(request);
        if (dealer == null) {
            throw unauthorised();
        }
        String name = request.require("customer_name");
        request.require("customer_mobile");
        String pan = request.require("customer_pan_no");
        double income = number(request.require("customer_monthly_income"));
        double currentEmi = number(request.param("customer_current_emi"));
        double amount = number(request.require("loan_amount"));
        int months = (int) number(request.require("loan_tenure"));
        boolean newBike = request.require("bike_type").equals("1");
        String birth = request.require("date_of_birth");
        request.require("occupation");
        JsonObject rules = rules();
        JsonObject settings = server.seed.getAsJsonObject("settings");
        JsonObject loanSettings = server.seed.getAsJsonObject("loan_settings");
        JsonObject rates = loanSettings.getAsJsonObject(newBike ? "new_bike" : "old_bike");
        if (months <= 0) {
            throw new StandInServer.BadRequest("loan_tenure is invalid");
        }

        List<String> reasons = new ArrayList<>();
        int age;
        try {
            age = Period.between(LocalDate.parse(birth, DateTimeFormatter.ofPattern("u-M-d")), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return StandInServer.message("failed", "Invalid date of birth.");
        }
        if (age < rules.get("min_age").getAsInt() || age > rules.get("max_age").getAsInt()) {
            reasons.add("the applicant's age must be " + rules.get("min_age").getAsInt() + " to " + rules.get("max_age").getAsInt() + " years");
        }
        if (!pan.toUpperCase().matches("[A-Z]{3}P[A-Z][0-9]{4}[A-Z]")) {
            reasons.add("the PAN is not valid");
        }
        if (income < rules.get("min_income").getAsDouble()) {
            reasons.add("the monthly income is below ₹" + rules.get("min_income").getAsInt());
        }
        if (currentEmi > income * rules.get("max_emi_percent").getAsDouble() / 100) {
            reasons.add("current EMIs are more than " + rules.get("max_emi_percent").getAsInt() + "% of the income");
        }
        double maxRate = rates.get("max_interest_rate").getAsDouble();
        double fixedCharges = number(settings.get("insurance_amount").getAsString()) + rates.get("doc_fee").getAsDouble();
        double emiBased = (income - currentEmi) / settings.get("multiplier").getAsDouble() * months / (1 + months / 12.0 * maxRate / 100);
        double maxLoan = Math.min(emiBased, income * settings.get("max_salary_multiplier").getAsDouble()) + fixedCharges;
        if (reasons.isEmpty() && amount > maxLoan) {
            reasons.add("the income allows a loan of at most ₹" + (long) Math.floor(maxLoan));
        }
        if (amount < number(loanSettings.get("max_thres_depo_amount").getAsString())) {
            reasons.add("the loan amount is below ₹" + loanSettings.get("max_thres_depo_amount").getAsString());
        }
        if (!reasons.isEmpty()) {
            return StandInServer.message("invalid", "Sorry, we cannot approve this loan: " + String.join("; ", reasons) + ".");
        }

        JsonObject lead = server.applications.add(dealer.get("dealer_code").getAsString(), "APP", name, request.param("customer_mobile"));
        int leadId = lead.get("id").getAsInt();
        request.params.forEach(lead::addProperty);
        lead.addProperty("dealer_code", dealer.get("dealer_code").getAsString());
        double minRate = rates.get("min_interest_rate").getAsDouble();
        JsonArray data = new JsonArray();
        row(data, "Loan Amount", "₹ " + (long) amount);
        row(data, "Tenure", months + " Months");
        row(data, "Interest Rate", rates.get("min_interest_rate").getAsString() + " - " + rates.get("max_interest_rate").getAsString() + " %");
        row(data, "EMI", "₹ " + emi(amount, minRate, months) + " - ₹ " + emi(amount, maxRate, months));
        row(data, "Advance EMI", "0".equals(request.param("customer_house")) ? rules.get("advance_emi_rented_house").getAsString() : "0");
        JsonObject reply = StandInServer.message("success", "Congratulations! The loan for " + name + " is approved in principle.");
        reply.addProperty("customer_lead_id", leadId);
        reply.add("data", data);
        return reply;
    }

    private static void row(JsonArray data, String title, String value) {
        JsonObject row = new JsonObject();
        row.addProperty("title", title);
        row.addProperty("value", value);
        data.add(row);
    }

    /** The signed-in dealer's stored lead named by customer_lead_id; another lead is refused "failed". */
    private JsonObject dealersLead(StandInServer.Request request) {
        JsonObject dealer = server.dealers.authorize(request);
        if (dealer == null) {
            throw unauthorised();
        }
        JsonObject lead = server.applications.find(dealer, String.valueOf((int) number(request.require("customer_lead_id"))));
        if (lead == null) {
            throw new StandInServer.Refused("failed", "No such customer request.");
        }
        return lead;
    }

    private Object familyDetails(StandInServer.Request request) {
        JsonObject lead = dealersLead(request);
        request.require("father_husband_name");
        request.require("house");
        if (!request.require("pincode").matches("[0-9]{6}")) {
            return StandInServer.message("failed", "Invalid pincode.");
        }
        String aadhar = request.param("aadhar_number");
        if (aadhar != null && !aadhar.isEmpty() && !aadhar.matches("[0-9]{12}")) {
            return StandInServer.message("failed", "Invalid aadhar number.");
        }
        lead.add("personal", StandInServer.GSON.toJsonTree(request.params));
        return StandInServer.message("success", "Personal details saved.");
    }

    private Object financialDetails(StandInServer.Request request) {
        JsonObject lead = dealersLead(request);
        for (String field : new String[]{"employer_name", "employer_address", "designation", "salary"}) {
            request.require(field);
        }
        double current = number(request.require("current_job_experience"));
        double total = number(request.require("total_experience"));
        if (current <= 0 || total <= 0 || current > total) {
            return StandInServer.message("failed", "Experience in the current job must be more than 0 and at most the total.");
        }
        lead.add("financial", StandInServer.GSON.toJsonTree(request.params));
        return StandInServer.message("success", "Financial details saved.");
    }
}
