/*
 * Gson model of the dealer form list response: the forms under "data", a status string and a
 * message. The activity treats a status of "200" as success and shows the list; for any other
 * status it shows the message instead.
 */
package dralelia.creditmate.dealerformlisting.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class DealerFormDataResponse {

    @Expose
    @SerializedName("data")
    private List<DealerForm> dealerFormList;

    @Expose
    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public List<DealerForm> getDealerFormList() {
        return dealerFormList;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "DealerFormDataResponse{dealerFormList=" + dealerFormList + ", status='" + status + "', message='"
                + message + "'}";
    }
}
