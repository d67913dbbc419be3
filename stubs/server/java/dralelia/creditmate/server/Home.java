/*
 * Part of the stand-in backend (see StandInServer): the home screen and its lists. Counts the month's applications
 * per status from the one store (Applications). Keeps, from the seed's "home" key, dealer forms with their approval
 * flags, RM tasks, RC/DPD customers (pending days, RC numbers, Form 2B documents) and notifications, and answers from
 * them. A dealer sees its own data; a zone manager (profile 3) sees every dealer of its zone.
 */
package dralelia.creditmate.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

public final class Home {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private final StandInServer server;
    private final JsonObject home;
    private final List<JsonObject> forms = new ArrayList<>();
    private final List<JsonObject> tasks = new ArrayList<>();
    /** RC/DPD customers; "disbursed_on" is resolved from days_ago, "documents" holds the uploaded Form 2B photos' URLs. */
    private final List<JsonObject> customers = new ArrayList<>();
    private final List<JsonObject> notifications = new ArrayList<>();

    Home(StandInServer server) {
        this.server = server;
        this.home = server.seed.getAsJsonObject("home");
        LocalDate today = LocalDate.now();
        for (JsonElement e : home.getAsJsonArray("dealer_forms")) {
            forms.add(e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : home.getAsJsonArray("tasks")) {
            tasks.add(e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : home.getAsJsonArray("rcdpd_customers")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("disbursed_on", today.minusDays(c.get("days_ago").getAsInt()).toString());
            c.addProperty("documents", "");
            customers.add(c);
        }
        for (JsonElement e : home.getAsJsonArray("notifications")) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            n.addProperty("created_on", today.minusDays(n.get("days_ago").getAsInt()).format(DAY));
            notifications.add(n);
        }
    }

    void register() {
        server.route("api/getDashboard", this::dashboard);
        server.route("api/getNotifications", r -> list(notificationsOf(dealer(r))));
        server.route("api/getApprovedList", r -> list(formsOf(dealer(r))));
        server.route("api/approveDealerCheck", this::approve);
        server.route("api/getTasks", r -> list(tasksOf(dealer(r))));
        server.route("api/getRcdpdDealers", this::rcdpdDealers);
        server.route("api/updateRcNumber", this::updateRcNumber);
        server.route("api/uploadForm2B", this::uploadForm2B);
    }

    /** The dealer named by dealer_code; an unknown code answers status "404". */
    private JsonObject dealer(StandInServer.Request request) {
        JsonObject dealer = server.dealers.byCode(request.require("dealer_code"));
        if (dealer == null) {
            throw new StandInServer.Refused("404", "Invalid dealer code.");
        }
        return dealer;
    }

    private JsonObject zoneOf(JsonObject dealer) {
        for (JsonElement zone : home.getAsJsonArray("zones")) {
            for (JsonElement code : zone.getAsJsonObject().getAsJsonArray("dealers")) {
                if (code.getAsString().equalsIgnoreCase(dealer.get("dealer_code").getAsString())) {
                    return zone.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The dealer codes whose data this user sees: its own, or its zone's dealers for a zone manager. */
    private List<String> visibleCodes(JsonObject dealer) {
        List<String> codes = new ArrayList<>();
        JsonObject zone = zoneOf(dealer);
        if (dealer.get("profile").getAsInt() == 3 && zone != null) {
            for (JsonElement code : zone.getAsJsonArray("dealers")) {
                JsonObject member = server.dealers.byCode(code.getAsString());
                if (member != null && member.get("profile").getAsInt() != 3) {
                    codes.add(member.get("dealer_code").getAsString());
                }
            }
        } else {
            codes.add(dealer.get("dealer_code").getAsString());
        }
        return codes;
    }

    private static boolean ofDealer(JsonObject item, List<String> codes) {
        return codes.contains(item.get("dealer_code").getAsString());
    }

    private String nameOf(String code) {
        return server.dealers.byCode(code).get("dealer_name").getAsString();
    }

    private static JsonObject list(JsonArray data) {
        return StandInServer.ok(data.size() + " found", data);
    }

    private JsonArray notificationsOf(JsonObject dealer) {
        JsonArray data = new JsonArray();
        for (JsonObject n : notifications) {
            if (n.get("dealer_code").getAsString().equals(dealer.get("dealer_code").getAsString())) {
                JsonObject item = new JsonObject();
                item.add("message", n.get("message"));
                item.add("created_on", n.get("created_on"));
                data.add(item);
            }
        }
        return data;
    }

    private JsonArray formsOf(JsonObject dealer) {
        List<String> codes = visibleCodes(dealer);
        JsonArray data = new JsonArray();
        for (JsonObject f : forms) {
            if (ofDealer(f, codes)) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"id", "applicant_id", "c_name", "is_check", "lp_id"}) {
                    item.add(key, f.get(key));
                }
                item.addProperty("dealership_name", nameOf(f.get("dealer_code").getAsString()));
                data.add(item);
            }
        }
        return data;
    }

    private JsonArray tasksOf(JsonObject dealer) {
        List<String> codes = visibleCodes(dealer);
        JsonArray data = new JsonArray();
        for (JsonObject t : tasks) {
            if (ofDealer(t, codes)) {
                JsonObject item = new JsonObject();
                item.addProperty("dealer", nameOf(t.get("dealer_code").getAsString()));
                item.add("name", t.get("name"));
                item.add("created_on", t.get("created_on"));
                data.add(item);
            }
        }
        return data;
    }

    private static long daysPending(JsonObject customer) {
        return ChronoUnit.DAYS.between(LocalDate.parse(customer.get("disbursed_on").getAsString()), LocalDate.now());
    }

    /** Buckets of pending days: 1 = up to 30, 2 = 31-60, 3 = 61-90, 4 = over 90. */
    private static int bucketOf(JsonObject customer) {
        long days = daysPending(customer);
        return days <= 30 ? 1 : days <= 60 ? 2 : days <= 90 ? 3 : 4;
    }

    private static boolean pending(JsonObject customer) {
        return customer.get("rc_number").getAsString().isEmpty();
    }

    private static JsonObject customerJson(JsonObject c) {
        JsonObject item = new JsonObject();
        item.add("id", c.get("id"));
        item.add("applicant_id", c.get("applicant_id"));
        item.add("customer_name", c.get("customer_name"));
        item.addProperty("list_date", LocalDate.parse(c.get("disbursed_on").getAsString()).format(DAY));
        item.addProperty("days_pending", String.valueOf(daysPending(c)));
        item.add("hypo_status", c.get("hypo_status"));
        item.add("rc_number", c.get("rc_number"));
        item.add("documents", c.get("documents"));
        return item;
    }

    /** Per visible dealer: pending (no RC number) and total customers, and the customers, in the bucket if one is given. */
    private JsonArray rcdpdDealersOf(JsonObject dealer, int bucket) {
        JsonArray data = new JsonArray();
        for (String code : visibleCodes(dealer)) {
            JsonArray list = new JsonArray();
            int pending = 0;
            for (JsonObject c : customers) {
                if (c.get("dealer_code").getAsString().equals(code) && (bucket == 0 || pending(c) && bucketOf(c) == bucket)) {
                    list.add(customerJson(c));
                    pending += pending(c) ? 1 : 0;
                }
            }
            if (list.size() > 0) {
                JsonObject item = new JsonObject();
                item.addProperty("dealer_code", code);
                item.addProperty("dealer_name", nameOf(code));
                item.addProperty("pending", String.valueOf(pending));
                item.addProperty("total", String.valueOf(list.size()));
                item.add("customers", list);
                data.add(item);
            }
        }
        return data;
    }

    private Object dashboard(StandInServer.Request r) {
        JsonObject dealer = dealer(r);
        List<String> codes = visibleCodes(dealer);
        String monthParam = r.param("month");
        YearMonth month = monthParam == null || monthParam.isEmpty() ? YearMonth.now() : YearMonth.parse(monthParam);
        JsonObject data = new JsonObject();
        data.addProperty("month", month.toString());
        JsonObject zone = zoneOf(dealer);
        data.addProperty("zone_name", zone == null ? "" : zone.get("name").getAsString());
        JsonArray zones = new JsonArray();
        for (JsonElement e : home.getAsJsonArray("zones")) {
            JsonObject item = new JsonObject();
            item.add("id", e.getAsJsonObject().get("id"));
            item.add("name", e.getAsJsonObject().get("name"));
            zones.add(item);
        }
        JsonObject zoneListing = new JsonObject();
        zoneListing.add("zone", zones);
        data.add("zone_listing", zoneListing);
        List<JsonObject> topDealers = new ArrayList<>();
        int logins = 0;
        int disbursed = 0;
        int pendingDocs = 0;
        for (String code : codes) {
            int dealerLogins = 0;
            int dealerDisbursed = 0;
            for (JsonObject a : server.applications.forDealer(code)) {
                if (YearMonth.from(LocalDate.parse(a.get("application_date").getAsString())).equals(month)) {
                    dealerLogins += "Login".equals(a.get("status").getAsString()) ? 1 : 0;
                    dealerDisbursed += "Disbursed".equals(a.get("status").getAsString()) ? 1 : 0;
                    pendingDocs += "Pending Docs".equals(a.get("status").getAsString()) ? 1 : 0;
                }
            }
            logins += dealerLogins;
            disbursed += dealerDisbursed;
            JsonObject top = new JsonObject();
            top.addProperty("dealer_name", nameOf(code));
            top.addProperty("logins", String.valueOf(dealerLogins));
            top.addProperty("disbursed", String.valueOf(dealerDisbursed));
            topDealers.add(top);
        }
        data.addProperty("logins", String.valueOf(logins));
        data.addProperty("disbursed", String.valueOf(disbursed));
        data.addProperty("pending_docs", String.valueOf(pendingDocs));
        int[] buckets = new int[4];
        for (JsonObject c : customers) {
            if (ofDealer(c, codes) && pending(c)) {
                buckets[bucketOf(c) - 1]++;
            }
        }
        data.addProperty("rcdpd", String.valueOf(buckets[0] + buckets[1] + buckets[2] + buckets[3]));
        JsonArray bucketCounts = new JsonArray();
        for (int count : buckets) {
            bucketCounts.add(String.valueOf(count));
        }
        data.add("rcdpd_buckets", bucketCounts);
        topDealers.sort((a, b) -> b.get("disbursed").getAsInt() - a.get("disbursed").getAsInt());
        data.add("top_dealers", StandInServer.GSON.toJsonTree(topDealers));
        JsonArray rcdpdDealers = rcdpdDealersOf(dealer, 0);
        for (JsonElement e : rcdpdDealers) {
            e.getAsJsonObject().remove("customers");
        }
        data.add("rcdpd_dealers", rcdpdDealers);
        data.add("dealer_forms", formsOf(dealer));
        data.add("tasks", tasksOf(dealer));
        data.add("notifications", notificationsOf(dealer));
        return StandInServer.ok("Dashboard for " + month, data);
    }

    private Object approve(StandInServer.Request r) {
        JsonObject dealer = dealer(r);
        if (dealer.get("profile").getAsInt() != 1) {
            throw new StandInServer.Refused("403", "You are not allowed to approve forms.");
        }
        List<String> codes = visibleCodes(dealer);
        boolean all = "all".equals(r.param("all"));
        String formId = all ? "" : r.require("form_id");
        int approved = 0;
        for (JsonObject f : forms) {
            if (ofDealer(f, codes) && (all || f.get("id").getAsString().equals(formId))) {
                if (!all && !"0".equals(f.get("is_check").getAsString())) {
                    throw new StandInServer.Refused("409", "Customer already approved");
                }
                if ("0".equals(f.get("is_check").getAsString())) {
                    f.addProperty("is_check", "1");
                    approved++;
                }
                if (!all) {
                    return StandInServer.message("200", "Customer approved");
                }
            }
        }
        if (!all) {
            throw new StandInServer.Refused("404", "No such form.");
        }
        return StandInServer.message("200", approved + " customers approved");
    }

    private Object rcdpdDealers(StandInServer.Request r) {
        String bucket = r.param("bucket");
        return list(rcdpdDealersOf(dealer(r), bucket == null || bucket.isEmpty() ? 0 : Integer.parseInt(bucket)));
    }

    /** The visible customer with this id, else refused. */
    private JsonObject customer(StandInServer.Request request) {
        List<String> codes = visibleCodes(dealer(request));
        String id = request.require("customer_id");
        for (JsonObject c : customers) {
            if (ofDealer(c, codes) && c.get("id").getAsString().equals(id)) {
                return c;
            }
        }
        throw new StandInServer.Refused("404", "No such customer.");
    }

    private Object updateRcNumber(StandInServer.Request r) {
        JsonObject customer = customer(r);
        String rcNumber = r.require("rc_number");
        if (!pending(customer)) {
            throw new StandInServer.Refused("409", "RC Number already updated");
        }
        customer.addProperty("rc_number", rcNumber.toUpperCase());
        JsonObject reply = StandInServer.message("200", "RC Number updated");
        reply.addProperty("rc_number", rcNumber.toUpperCase());
        return reply;
    }

    private Object uploadForm2B(StandInServer.Request r) {
        JsonObject customer = customer(r);
        byte[] file = r.files.get("document");
        if (file == null || file.length == 0) {
            throw new StandInServer.BadRequest("document is required");
        }
        String id = customer.get("id").getAsString();
        String documents = customer.get("documents").getAsString();
        String name = server.documents.holdForm2B(id, r.param("document"), file);
        customer.addProperty("documents", documents.isEmpty() ? name : documents + "," + name);
        JsonObject reply = StandInServer.message("200", "Document uploaded");
        reply.addProperty("documents", customer.get("documents").getAsString());
        return reply;
    }
}
