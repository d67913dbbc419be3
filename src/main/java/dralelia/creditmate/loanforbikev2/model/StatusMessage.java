/*
 * Gson target that reads a JSON message string into message, left null when the key is missing.
 */
package dralelia.creditmate.loanforbikev2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusMessage {
    @Expose
    @SerializedName(value = "message")
    private String message;

    public final String getMessage() {
        return message;
    }
}
