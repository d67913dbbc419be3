/*
 * Key and label pair, both set only in the constructor. toString returns the label, so a plain
 * ArrayAdapter displays the entry by its label.
 */
package dralelia.creditmate.loanforbike.model;

public final class City {

    private String key;
    private String label;

    public City (String key, String label){
        this.key = key;
        this.label = label;
    }

    public final String getKey () {
        return key;
    }

    public final String getLabel () {
        return label;
    }

    @Override
    public final String toString() {
        return label;
    }
}
