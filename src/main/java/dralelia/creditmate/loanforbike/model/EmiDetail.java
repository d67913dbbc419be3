/*
 * Holds one EMI offer. The constructor takes all fourteen values in field order, and with no
 * setters an instance never changes after creation. EMIDataAdapter reads the tenure, EMI, minimum
 * down payment, availability and offer id to lay out and gate its rows.
 */
package dralelia.creditmate.loanforbike.model;

public final class EmiDetail {

    private int tenureMonths;
    private String title;
    private int emi;
    private int rank;
    /**
     * A double, unlike emi, which is an int; EMIDataAdapter rounds it before showing it.
     */
    private double minDownpayment;
    private double loanAmount;
    private String label;
    private boolean available;
    private String tenureNote;
    private String emiCode;
    private String schemeName;
    private String bankId;
    private String planCode;
    private String offerId;

    /**
     * The arguments are positional and include several adjacent Strings, so swapping two of them
     * still compiles. Their order must match the field list above.
     */
    public EmiDetail (int tenureMonths, String title, int emi, int rank, double minDownpayment, double loanAmount, String label, boolean available, String tenureNote, String emiCode, String schemeName, String bankId, String planCode, String offerId) {
        this.tenureMonths = tenureMonths;
        this.title = title;
        this.emi = emi;
        this.rank = rank;
        this.minDownpayment = minDownpayment;
        this.loanAmount = loanAmount;
        this.label = label;
        this.available = available;
        this.tenureNote = tenureNote;
        this.emiCode = emiCode;
        this.schemeName = schemeName;
        this.bankId = bankId;
        this.planCode = planCode;
        this.offerId = offerId;
    }

    public final int getTenureMonths () {
        return tenureMonths;
    }

    public final int getEmi () {
        return emi;
    }

    public final double getMinDownpayment () {
        return minDownpayment;
    }

    public final double getLoanAmount() {
        return loanAmount;
    }

    public final String getLabel () {
        return label;
    }

    public final boolean isAvailable () {
        return available;
    }

    public final String getSchemeName () {
        return schemeName;
    }

    public final String getBankId () {
        return bankId;
    }

    public final String getPlanCode () {
        return planCode;
    }

    /**
     * EMIDataAdapter treats a null or empty offer id as unselectable even when available is true.
     */
    public final String getOfferId () {
        return offerId;
    }
}
