/*
 * encode gives the template text's UTF-8 bytes and bytesToString Base64-encodes bytes on one line
 * with no breaks, so the two are chained to build the field.
 */
package dralelia.creditmate.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Turns the Base64 fingerprint template into the "image_string" of submit_application: the template text's UTF-8
 * bytes, sent as one unwrapped Base64 line. The server reverses both steps and checks the template.
 */
public final class ImageEncoder
{
    public byte[] encode(String template) {
        return template.getBytes(StandardCharsets.UTF_8);
    }

    public static String bytesToString(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
