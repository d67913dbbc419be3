/*
 * Carries one loan tenure choice: its display text, the loan terms shown with it, product
 * identifiers, a minimum down payment and a selection flag. TenureAdapter shows label, reads and
 * toggles selected, and hands the whole object to its listener. The other fields therefore travel
 * with the choice to whatever handles it.
 */
package dralelia.creditmate.loanforbikev2.model;

/**
 * Mutable row for TenureAdapter. Every figure except minDownpayment is a display string, so no
 * arithmetic happens here; label is the text the list shows.
 */
public final class TenureOption {
    private String label;
    private String loanAmount;
    private String emi;
    private String dpdRating;
    private String roi;
    private String rangeRating;
    private String laneName;
    private String productName;
    private String productLabel;
    /**
     * The product fields are plain strings set and read as-is; nothing here checks them or keeps
     * them consistent with label.
     */
    private String productMasterId;
    /**
     * The only numeric field; stays 0.0 until setMinDownpayment is called.
     */
    private double minDownpayment;
    /**
     * Defaults to false. TenureAdapter treats an option with this flag set as chosen when it binds
     * the row, and clears the previous one on a tap.
     */
    private boolean selected;

    public final String getLabel() {return label;}

    public final void setMinDownpayment(double minDownpayment) {this.minDownpayment = minDownpayment;}

    public final void setLabel(String label) {this.label = label;}

    public final void setSelected(boolean selected) {this.selected = selected;}

    public final void setLoanAmount(String loanAmount) {this.loanAmount = loanAmount;}

    public final boolean isSelected() {return selected;}

    public final double getMinDownpayment() {return minDownpayment;}

    public final void setEmi(String emi) {
        this.emi = emi;
    }

    public final String getLoanAmount() {return loanAmount;}

    public final void setRoi(String roi) {
        this.roi = roi;
    }

    public final String getEmi() {return emi;}

    public final void setDpdRating(String dpdRating) {
        this.dpdRating = dpdRating;
    }

    public final String getRoi() {return roi;}

    public final void setRangeRating(String rangeRating) {
        this.rangeRating = rangeRating;
    }

    public final String getDpdRating() {return dpdRating;}

    public final void setLaneName(String laneName) {
        this.laneName = laneName;
    }

    public final String getRangeRating() {return rangeRating;}

    public final void setProductName(String productName) { this.productName = productName;}

    public final String getLaneName() {return laneName;}

    public final void setProductLabel(String productLabel) {this.productLabel = productLabel;}

    public final String getProductName() { return productName;}

    public final void setProductMasterId(String productMasterId) {this.productMasterId = productMasterId;}

    public final String getProductLabel() { return productLabel;}

    public final String	getProductMasterId() { return productMasterId;}
}
