/*
 * Plain holder for one report: it keeps an application id, a list of customer entries and text
 * fields filled in by setters. Only the customer list, customer name, creation date and dealer
 * code can be read back; the other fields are write-only here.
 */
package dralelia.creditmate.rcdpdlisting.model;

import java.util.ArrayList;

public final class RcdpdReport {
    private String applicationId;
    private ArrayList<CustomerRCDPD> customers;
    private String customerName;
    private String customerId;
    private String reference;
    private String status;
    private String remarks;
    private String createdOn;
    private String note;
    private String dealerCode;

    public final String getDealerCode() {
        return this.dealerCode;
    }

    public final void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to that list also
     * show through getCustomers.
     */
    public final void setCustomers(ArrayList<CustomerRCDPD> customers) {
        this.customers = customers;
    }

    public final String getCustomerName() {
        return this.customerName;
    }

    public final void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public final String getCreatedOn() {
        return this.createdOn;
    }

    public final void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    /**
     * Returns the stored list reference, or null if setCustomers was never called.
     */
    public final ArrayList<CustomerRCDPD> getCustomers() {
        return this.customers;
    }

    public final void setReference(String reference) {
        this.reference = reference;
    }

    public final void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public final void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public final void setNote(String note) {
        this.note = note;
    }
}
