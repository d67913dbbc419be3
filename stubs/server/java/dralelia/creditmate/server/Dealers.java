/*
 * Part of the stand-in backend (see StandInServer): the dealers from the seed, their one-time passwords and their
 * access tokens. Serves dealer sign-in (mobile_app_otp, mobile_app_login); other areas call authorize().
 */
package dralelia.creditmate.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Dealers {
    private final StandInServer server;
    private final SecureRandom random = new SecureRandom();
    /** user_id → [otp, expiry millis, wrong attempts] of the last OTP sent. */
    private final Map<Integer, String[]> otps = new ConcurrentHashMap<>();
    /** access token → user_id. */
    private final Map<String, Integer> tokens = new ConcurrentHashMap<>();

    Dealers(StandInServer server) {
        this.server = server;
    }

    void register() {
        server.route("api/mobile_app_otp", this::sendOtp);
        server.route("api/mobile_app_login", this::login);
    }

    /** The seed dealer with this code (any case), or null. */
    public JsonObject byCode(String code) {
        for (JsonElement element : server.seed.getAsJsonArray("dealers")) {
            if (element.getAsJsonObject().get("dealer_code").getAsString().equalsIgnoreCase(code)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonObject byUserId(int userId) {
        for (JsonElement element : server.seed.getAsJsonArray("dealers")) {
            if (element.getAsJsonObject().get("user_id").getAsInt() == userId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The dealer whose user_id and access_token headers match a token this server issued, or null. */
    public JsonObject authorize(StandInServer.Request request) {
        Integer userId = request.header("access_token") == null ? null : tokens.get(request.header("access_token"));
        if (userId == null || !String.valueOf(userId).equals(request.header("user_id"))) {
            return null;
        }
        return byUserId(userId);
    }

    /** Issues an access token to the dealer (what a successful login does). */
    public String issueToken(JsonObject dealer) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, dealer.get("user_id").getAsInt());
        return token;
    }

    /** The id of the home zone the dealer belongs to, or the app's "0" for none. */
    public String areaId(JsonObject dealer) {
        for (JsonElement zone : server.seed.getAsJsonObject("home").getAsJsonArray("zones")) {
            if (zone.getAsJsonObject().getAsJsonArray("dealers").contains(dealer.get("dealer_code"))) {
                return zone.getAsJsonObject().get("id").getAsString();
            }
        }
        return "0";
    }

    private JsonObject settings() {
        return server.seed.getAsJsonObject("settings");
    }

    private Object sendOtp(StandInServer.Request request) {
        String code = request.require("dealer_code");
        request.require("dealer_name");
        String mobile = request.require("dealer_mobile");
        JsonObject dealer = byCode(code);
        if (dealer == null) {
            return StandInServer.message("failed", "Invalid dealer code.");
        }
        if (!dealer.get("mobile").getAsString().equals(mobile)) {
            return StandInServer.message("failed", "This mobile number is not registered for the dealer.");
        }
        String otp = String.valueOf(1000 + random.nextInt(9000));
        int expirySeconds = settings().get("otp_expiry_seconds").getAsInt();
        int userId = dealer.get("user_id").getAsInt();
        otps.put(userId, new String[]{otp, String.valueOf(System.currentTimeMillis() + expirySeconds * 1000L), "0"});
        JsonObject reply = StandInServer.message("success", "OTP sent to " + mobile);
        reply.addProperty("dealer_code", dealer.get("dealer_code").getAsString());
        reply.addProperty("profile", dealer.get("profile").getAsInt());
        reply.addProperty("user_id", userId);
        reply.addProperty("otp", otp);
        reply.addProperty("resend", settings().get("otp_resend_seconds").getAsInt());
        reply.addProperty("expiry", String.valueOf(expirySeconds));
        return reply;
    }

    private Object login(StandInServer.Request request) {
        int userId = Integer.parseInt(request.require("user_id"));
        String code = request.require("dealer_code");
        String isValid = request.require("is_valid");
        JsonObject dealer = byUserId(userId);
        if (dealer == null || !dealer.get("dealer_code").getAsString().equalsIgnoreCase(code)) {
            return StandInServer.message("failed", "Invalid dealer.");
        }
        String[] otp = otps.get(userId);
        if (otp == null || Long.parseLong(otp[1]) < System.currentTimeMillis()) {
            otps.remove(userId);
            return StandInServer.message("failed", "OTP expired. Please request a new one.");
        }
        if (!"1".equals(isValid)) {
            int left = settings().get("otp_attempts").getAsInt() - (Integer.parseInt(otp[2]) + 1);
            otp[2] = String.valueOf(Integer.parseInt(otp[2]) + 1);
            if (left <= 0) {
                otps.remove(userId);
                return StandInServer.message("failed", "Too many wrong attempts. Please request a new OTP.");
            }
            return StandInServer.message("failed", "Wrong OTP entered. " + left + " attempt(s) left.");
        }
        otps.remove(userId);
        JsonObject reply = StandInServer.message("success", "Welcome " + dealer.get("dealer_name").getAsString());
        reply.addProperty("access_token", issueToken(dealer));
        reply.addProperty("profile", dealer.get("profile").getAsInt());
        reply.addProperty("area_id", areaId(dealer));
        for (String key : new String[]{"insurance_amount", "multiplier", "max_salary_multiplier"}) {
            reply.add(key, settings().get(key));
        }
        for (Map.Entry<String, JsonElement> setting : server.seed.getAsJsonObject("loan_settings").entrySet()) {
            reply.add(setting.getKey(), setting.getValue());
        }
        return reply;
    }
}
