/*
 * Part of the stand-in backend (see StandInServer): the document images of each customer lead (the seed's, and those
 * uploaded by upload_documents, multipart), and the stored image files at the URLs it gives back; the RC/DPD customers' Form 2B
 * photos (kept for Home's uploadForm2B) and the tracker applications' PDFs (loan agreement, Form 20, delivery order).
 */
package dralelia.creditmate.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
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
    /** RC/DPD customer id → its Form 2B photos, oldest first. */
    private final Map<String, List<Image>> form2b = new ConcurrentHashMap<>();
    /** "<application id>/<name>.pdf" → the PDF made for it on first request. */
    private final Map<String, byte[]> pdfs = new ConcurrentHashMap<>();

    Documents(StandInServer server) throws IOException {
        this.server = server;
        // The seed applications' documents (their titles), each a placeholder picture.
        byte[] placeholder = Files.readAllBytes(Paths.get("stubs/server/files/document.png"));
        for (JsonElement element : server.seed.getAsJsonArray("applications")) {
            JsonObject application = element.getAsJsonObject();
            for (JsonElement title : application.has("uploaded_files") ? application.getAsJsonArray("uploaded_files") : new JsonArray()) {
                byLead.computeIfAbsent(application.get("id").getAsString(), k -> new ArrayList<>())
                        .add(new Image(nextId.getAndIncrement(), title.getAsString(), title.getAsString() + ".png", placeholder));
            }
        }
    }

    void register() {
        server.route("api/upload_documents", this::upload);
        server.route("uploads/", request -> file(byLead, request));
        server.route("form2b/", request -> file(form2b, request));
        server.route("api/application_documents/", this::applicationPdf);
    }

    /** Holds a Form 2B photo of the customer under a usable file name (the picker's "image:41" → image_41.jpg); its URL. */
    public synchronized String holdForm2B(String customerId, String name, byte[] content) {
        String fileName = name.replaceAll("[^A-Za-z0-9._-]", "_") + (name.matches(".*\\.[A-Za-z0-9]+") ? "" : ".jpg");
        Image image = new Image(nextId.getAndIncrement(), "form_2b", fileName, content);
        form2b.computeIfAbsent(customerId, k -> new ArrayList<>()).add(image);
        return server.baseUrl() + "form2b/" + customerId + "/" + image.id + "/" + fileName;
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

    /** GET uploads/<lead>/<id>/<file name> (or form2b/<customer>/<id>/<file name>): the stored image's bytes. */
    private synchronized Object file(Map<String, List<Image>> images, StandInServer.Request request) {
        String[] parts = request.rest.split("/");
        for (Image image : images.getOrDefault(parts[0], new ArrayList<>())) {
            if (parts.length == 3 && String.valueOf(image.id).equals(parts[1]) && image.fileName.equals(parts[2])) {
                return image.content;
            }
        }
        return new StandInServer.Reply(404, StandInServer.message("404", "No such file."));
    }

    /**
     * GET api/application_documents/<id>/<name>.pdf (the tracker row's document_url): the application's loan agreement
     * once it is approved or disbursed, its Form 20 and delivery order once disbursed, as the row's flags say.
     */
    private synchronized Object applicationPdf(StandInServer.Request request) {
        String[] parts = request.rest.split("/");
        for (JsonElement dealer : server.seed.getAsJsonArray("dealers")) {
            for (JsonObject application : server.applications.forDealer(dealer.getAsJsonObject().get("dealer_code").getAsString())) {
                String status = application.get("status").getAsString();
                if (parts.length == 2 && application.get("id").getAsString().equals(parts[0])
                        && (status.equals("Disbursed") && parts[1].matches("form_20\\.pdf|delivery_order\\.pdf")
                        || (status.equals("Disbursed") || status.equals("Approved")) && parts[1].equals("loan_agreement.pdf"))) {
                    return pdfs.computeIfAbsent(request.rest, k -> pdf(parts[1].replace(".pdf", "").replace('_', ' ').toUpperCase()
                            + "\n" + application.get("reference_no").getAsString() + ", " + application.get("customer_name").getAsString()));
                }
            }
        }
        return new StandInServer.Reply(404, StandInServer.message("404", "No such file."));
    }

    private static byte[] pdf(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Document document = new Document();
        PdfWriter.getInstance(document, out);
        document.open();
        document.add(new Paragraph(text));
        document.close();
        return out.toByteArray();
    }
}
