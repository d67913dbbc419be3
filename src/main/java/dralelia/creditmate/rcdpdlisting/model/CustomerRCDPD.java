/*
 * Holds one RC/DPD customer row, filled by Gson from a getRcdpdDealers reply and passed between
 * screens as a Parcelable. writeToParcel and CREATOR must handle the eight strings in the same
 * order, because a parcel holds no field names; a field added to one must be added to the other at
 * the same position. rcNumber is the only field that can change after parsing.
 */
package dralelia.creditmate.rcdpdlisting.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One customer waiting for RC / DPD action.
 */
public class CustomerRCDPD implements Parcelable {
    /**
     * Builds each customer through the no-argument constructor and assigns the fields directly, in
     * writeToParcel's order.
     */
    public static final Creator<CustomerRCDPD> CREATOR = new Creator<CustomerRCDPD>() {
        @Override
        public CustomerRCDPD createFromParcel(Parcel in) {
            CustomerRCDPD customer = new CustomerRCDPD();
            customer.id = in.readString();
            customer.applicantId = in.readString();
            customer.customerName = in.readString();
            customer.listDate = in.readString();
            customer.daysPending = in.readString();
            customer.hypoStatus = in.readString();
            customer.rcNumber = in.readString();
            customer.documents = in.readString();
            return customer;
        }

        @Override
        public CustomerRCDPD[] newArray(int size) {
            return new CustomerRCDPD[size];
        }
    };

    /**
     * The SerializedName keys are the members Gson looks for in each item of a dealer's customers
     * array.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("applicant_id")
    private String applicantId;
    @SerializedName("customer_name")
    private String customerName;
    @SerializedName("list_date")
    private String listDate;
    /** Whole days, as text. */
    @SerializedName("days_pending")
    private String daysPending;
    @SerializedName("hypo_status")
    private String hypoStatus;
    @SerializedName("rc_number")
    private String rcNumber;
    /** The uploaded Form 2B documents' addresses, comma-separated; empty when none. */
    @SerializedName("documents")
    private String documents;

    public String getId() {
        return id;
    }

    public String getApplicantId() {
        return applicantId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getListDate() {
        return listDate;
    }

    public String getDaysPending() {
        return daysPending;
    }

    public String getHypoStatus() {
        return hypoStatus;
    }

    public String getRcNumber() {
        return rcNumber;
    }

    /**
     * Called after a successful RC update, with the number the server returned.
     */
    public void setRcNumber(String rcNumber) {
        this.rcNumber = rcNumber;
    }

    public String getDocuments() {
        return documents;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, applicantId, customerName, listDate, daysPending, hypoStatus,
        // rcNumber, documents, and CREATOR reads in the same order.
        dest.writeString(id);
        dest.writeString(applicantId);
        dest.writeString(customerName);
        dest.writeString(listDate);
        dest.writeString(daysPending);
        dest.writeString(hypoStatus);
        dest.writeString(rcNumber);
        dest.writeString(documents);
    }
}
