/*
 * Gson target for an object whose description key fills description; the field stays null when the
 * key is absent.
 */
package dralelia.creditmate.loanforbikev2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class StatusDetail {
    @Expose
    @SerializedName(value = "description")
    private String description;

    public final String getDescription() {
        return description;
    }
}
