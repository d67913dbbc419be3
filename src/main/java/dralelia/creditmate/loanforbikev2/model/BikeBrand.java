/*
 * Holds a brand name fixed at construction plus a selected flag, starting false, that
 * PopularBrandsAdapter reads and toggles.
 */
package dralelia.creditmate.loanforbikev2.model;

public final class BikeBrand {
    private String name;
    private boolean selected = false;

    public BikeBrand(String name) {
        this.name = name;
    }

    public final String getName() {return name;}

    public final void setSelected(boolean selected) {this.selected = selected;}

    public final boolean isSelected() {return selected;}
}
