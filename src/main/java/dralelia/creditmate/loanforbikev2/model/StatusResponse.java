/*
 * Gson target whose message key holds a nested object, parsed as a StatusDetail rather than a
 * plain string.
 */
package dralelia.creditmate.loanforbikev2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusResponse {
    @Expose
    @SerializedName(value = "message")
    private StatusDetail message;

    public final StatusDetail getMessage() {
        return message;
    }
}
