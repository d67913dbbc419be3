/*
 * Immutable pair of city and area names. A pincode lookup yields one instance per area row, plus
 * the two fixed entries that the area list adds around them.
 */
package dralelia.creditmate.loanforbike.model;

/**
 * One area of a pincode, shown by AreaAdapter as "City, Area". The placeholder has the area
 * "SELECT AREA" and the free-text entry the city "others".
 */
public final class AreaDetail {

    private String city;
    private String area;

    public AreaDetail(String city, String area) {
        this.city = city;
        this.area = area;
    }

    public final String getCity() {
        return city;
    }

    public final String getArea() {
        return area;
    }
}
