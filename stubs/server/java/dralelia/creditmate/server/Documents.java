/*
 * Part of the stand-in backend (see StandInServer): the document images uploaded per customer lead
 * (upload_documents, multipart), and the stored image files at the URLs it gives back.
 */
package dralelia.creditmate.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class Documents {
    /** One stored image of a lead. */
    public static final class Image {
        public final int id;
        public final String documentTitle;
        public final String fileName;
        public final byte[] content;

        Image(int id, String documentTitle, String fileName, byte[] content) {
            this.id = id;
            this.documentTitle = documentTitle;
            this.fileName = fileName;
            this.content = content;
        }
    }

    private final StandInServer server;
    private final AtomicInteger nextId = new AtomicInteger(1);
    /** customer_lead_id → its images, oldest first. */
    private final Map<String, List<Image>> byLead = new ConcurrentHashMap<>();

    Documents(StandInServer server) {
        this.server = server;
    }

    void register() {
        server.route("api/upload_documents", this::upload);
        server.route("uploads/", this::file);
    }

    /** The images stored for a lead (a copy). */
    public synchronized List<Image> of(String leadId) {
        return new ArrayList<>(byLead.getOrDefault(leadId, new ArrayList<>()));
    }

    /** The lead's images as the app reads them: {id, document_title, file_name (the image's URL), status}. */
    public synchronized JsonArray list(String leadId) {
        JsonArray array = new JsonArray();
        for (Image image : of(leadId)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", image.id);
            item.addProperty("document_title", image.documentTitle);
            item.addProperty("file_name", server.baseUrl() + "uploads/" + leadId + "/" + image.id + "/" + image.fileName);
            item.addProperty("status", "Active");
            array.add(item);
        }
        return array;
    }

    private synchronized Object upload(StandInServer.Request request) {
        if (server.dealers.authorize(request) == null) {
            return StandInServer.message("unauthorised", "Session expired. Please log in again.");
        }
        String leadId = request.require("customer_lead_id");
        String title = request.require("document_title");
        int total = Integer.parseInt(request.require("total_images"));
        if (!leadId.matches("[1-9][0-9]*")) {
            return StandInServer.message("failed", "Invalid customer lead.");
        }
        List<Image> images = byLead.computeIfAbsent(leadId, k -> new ArrayList<>());
        String removed = request.param("removed_images") == null ? "" : request.param("removed_images").trim();
        for (String id : removed.isEmpty() ? new String[0] : removed.split(",")) {
            if (!images.removeIf(image -> String.valueOf(image.id).equals(id.trim()))) {
                return StandInServer.message("failed", "No image " + id.trim() + " to remove.");
            }
        }
        for (int i = 0; i < total; i++) {
            byte[] content = request.files.get("file_name" + i);
            if (content == null || content.length == 0) {
                throw new StandInServer.BadRequest("file_name" + i + " is required");
            }
            images.add(new Image(nextId.getAndIncrement(), title, request.param("file_name" + i), content));
        }
        JsonObject reply = StandInServer.message("success", total + " image(s) uploaded, " + (removed.isEmpty() ? 0 : removed.split(",").length) + " removed.");
        reply.add("uploaded_images", list(leadId));
        return reply;
    }

    /** GET uploads/<lead>/<id>/<file name>: the stored image's bytes. */
    private synchronized Object file(StandInServer.Request request) {
        String[] parts = request.rest.split("/");
        for (Image image : byLead.getOrDefault(parts[0], new ArrayList<>())) {
            if (parts.length == 3 && String.valueOf(image.id).equals(parts[1]) && image.fileName.equals(parts[2])) {
                return image.content;
            }
        }
        return new StandInServer.Reply(404, StandInServer.message("404", "No such file."));
    }
}
