/*
 * Holds one dealer form as Gson parses it from the API's JSON, mapping snake_case keys such as
 * c_name and is_check to fields. Every field is a string, including isCheck, which the activity
 * and adapters compare with "0" to tell an unapproved form from an approved one. Only id, customer
 * name, check state and dealership name have accessors; applicantId and lpId are read only by
 * toString.
 */
package dralelia.creditmate.dealerformlisting.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DealerForm {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("applicant_id")
    private String applicantId;

    @Expose
    @SerializedName("c_name")
    private String customerName;

    @Expose
    @SerializedName("is_check")
    private String isCheck;

    @Expose
    @SerializedName("lp_id")
    private String lpId;

    @Expose
    @SerializedName("dealership_name")
    private String dealershipName;

    public String getId() {
        return id;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public String getIsCheck() {
        return isCheck;
    }

    public void setDealershipName(String dealershipName) {
        this.dealershipName = dealershipName;
    }

    public String getDealershipName() {
        return dealershipName;
    }

    @Override
    public String toString() {
        return "DealerForm{id='" + id + "', applicantId='" + applicantId + "', cName='" + customerName + "', isCheck='"
                + isCheck + "', lpId='" + lpId + "', dealershipName='" + dealershipName + "'}";
    }
}
