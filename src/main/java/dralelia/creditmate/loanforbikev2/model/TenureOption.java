package dralelia.creditmate.loanforbikev2.model;

/**
 * Mutable row for TenureAdapter. Every figure except amount is kept as a display string, so no
 * arithmetic happens here; label is the text the list shows.
 */
public final class TenureOption {
    private String label;
    private String emi;
    private String processingFee;
    private String totalInterest;
    private String totalPayable;
    private String tenureLabel;
    private String interestRate;
    private String dueDate;
    private String lastDate;
    private String maturityDate;
    /**
     * The only numeric field; stays 0.0 until setAmount is called.
     */
    private double amount;
    /**
     * Drives highlighting and listener callbacks in TenureAdapter; starts false.
     */
    private boolean selected;

    public final String getLabel() {return label;}

    public final void setAmount(double amount) {this.amount = amount;}

    public final void setLabel(String label) {this.label = label;}

    public final void setSelected(boolean selected) {this.selected = selected;}

    public final void setEmi(String emi) {this.emi = emi;}

    public final boolean isSelected() {return selected;}

    public final double getAmount() {return amount;}

    public final void setProcessingFee(String processingFee) {
        this.processingFee = processingFee;
    }

    public final String getEmi() {return emi;}

    public final void setTotalPayable(String totalPayable) {
        this.totalPayable = totalPayable;
    }

    public final String getProcessingFee() {return processingFee;}

    public final void setTotalInterest(String totalInterest) {
        this.totalInterest = totalInterest;
    }

    public final String getTotalPayable() {return totalPayable;}

    public final void setTenureLabel(String tenureLabel) {
        this.tenureLabel = tenureLabel;
    }

    public final String getTotalInterest() {return totalInterest;}

    public final void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }

    public final String getTenureLabel() {return tenureLabel;}

    public final void setDueDate(String dueDate) { this.dueDate = dueDate;}

    public final String getInterestRate() {return interestRate;}

    public final void setLastDate(String lastDate) {this.lastDate = lastDate;}

    public final String getDueDate() { return dueDate;}

    public final void setMaturityDate(String maturityDate) {this.maturityDate = maturityDate;}

    public final String getLastDate() { return lastDate;}

    public final String	getMaturityDate() { return maturityDate;}
}
