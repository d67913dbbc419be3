/*
 * Document entry with a name and an uploaded flag that DocListAdapter reads to pick row text and
 * icons. The flag defaults to false and the name to null.
 */
package dralelia.creditmate.loanforbike.model;

public final class DocItem {

    String name;
    boolean isUploaded;

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setUploaded(boolean uploaded) {
        isUploaded = uploaded;
    }

    public final boolean isUploaded() {
        return isUploaded;
    }

}
