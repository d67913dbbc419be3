/*
 * Part of the stand-in backend (see StandInServer): the last location each signed-in dealer's device sent, and the
 * files (images) it serves under files/.
 */
package dralelia.creditmate.server;

import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Locations {
    private final StandInServer server;
    private final Map<String, double[]> lastByDealer = new ConcurrentHashMap<>();

    Locations(StandInServer server) {
        this.server = server;
    }

    void register() {
        server.route("api/updateLocation", this::update);
        server.route("files/", this::file);
    }

    /** The last [latitude, longitude] the dealer's device sent, or null. */
    public double[] last(String dealerCode) {
        return lastByDealer.get(dealerCode.toUpperCase());
    }

    private Object update(StandInServer.Request request) {
        JsonObject dealer = server.dealers.authorize(request);
        if (dealer == null) {
            return new StandInServer.Reply(401, StandInServer.message("unauthorised", "Please sign in again."));
        }
        double latitude = Double.parseDouble(request.require("latitude"));
        double longitude = Double.parseDouble(request.require("longitude"));
        if (Math.abs(latitude) > 90 || Math.abs(longitude) > 180) {
            throw new StandInServer.BadRequest("latitude/longitude out of range");
        }
        lastByDealer.put(dealer.get("dealer_code").getAsString().toUpperCase(), new double[]{latitude, longitude});
        return StandInServer.message("success", "Location saved");
    }

    private Object file(StandInServer.Request request) throws Exception {
        Path path = Paths.get("stubs/server/files").resolve(request.rest).normalize();
        if (!path.startsWith(Paths.get("stubs/server/files")) || !Files.isRegularFile(path)) {
            return new StandInServer.Reply(404, StandInServer.message("404", "No such file"));
        }
        return Files.readAllBytes(path);
    }
}
