package dralelia.creditmate.notificationlisting.model;

/**
 * Bike item with a registration number and a name/year text
 */

public final class BikeItem {

  /**
   * Both fields stay null until set. The adapter calls getRegNo().length(), so regNo must be set
   * before the item is bound.
   */
  private String regNo;
  private String nameYear;

  /**
   * Getter method for regNo
   *
   * @return regNo
   */
  public final String getRegNo() {
    return regNo;
  }

  /**
   * Setter method for regNo
   *
   * @param regNo regNo
   */
  public final void setRegNo(String regNo) {
    this.regNo = regNo;
  }

  /**
   * Getter method for nameYear
   *
   * @return nameYear
   */
  public final String getNameYear() {
    return nameYear;
  }

  /**
   * Setter method for nameYear
   *
   * @param nameYear nameYear
   */
  public final void setNameYear(String nameYear) {
    this.nameYear = nameYear;
  }
}
