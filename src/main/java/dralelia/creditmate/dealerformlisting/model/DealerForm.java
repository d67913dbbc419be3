package dralelia.creditmate.dealerformlisting.model;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

/**
 * One row of the dealer form listing. All fields are strings, as they arrive in the listing data.
 */
public final class DealerForm {

    @a_2
    @c_2(a = "id")
    private String id;

    @a_2
    @c_2(a = "applicant_id")
    private String applicantId;

    @a_2
    @c_2(a = "c_name")
    private String customerName;

    /**
     * "0" means not yet approved. Both adapters and the activity treat every other value as
     * approved.
     */
    @a_2
    @c_2(a = "is_check")
    private String isCheck;

    @a_2
    @c_2(a = "lp_id")
    private String lpId;

    @a_2
    @c_2(a = "dealership_name")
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
        // applicantId and lpId have no getters and appear only here.
        return "DealerForm{id='" + id + "', applicantId='" + applicantId + "', cName='" + customerName + "', isCheck='"
                + isCheck + "', lpId='" + lpId + "', dealershipName='" + dealershipName + "'}";
    }
}
