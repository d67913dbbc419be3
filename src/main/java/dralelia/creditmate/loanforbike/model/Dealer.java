/*
 * Mutable dealer entry with a display label and a value. Both stay null until their setters are
 * called, and DealerAdapter shows only the label.
 */
package dralelia.creditmate.loanforbike.model;

public final class Dealer {

    private String label;
    private String value;

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
