package dralelia.creditmate.dealerformlisting.model;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

import java.util.List;

/**
 * Wrapper for the listing reply. status is a string, and dealerFormList is read only when status
 * is "200".
 */
public final class DealerFormDataResponse {

    @a_2
    @c_2(a = "data")
    private List<DealerForm> dealerFormList;

    @a_2
    @c_2(a = "status")
    private String status;

    @c_2(a = "message")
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
