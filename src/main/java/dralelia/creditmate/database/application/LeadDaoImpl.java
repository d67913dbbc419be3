/*
 * Stores ApplicationForm objects in the app_form_lead_data table and reads them back, one column
 * per form property: five booleans kept as 1 or 0 and 83 strings that may be NULL. The constructor
 * builds four reusable statement holders on one RoomDatabase. Each of insert, update, delete and
 * deleteAll borrows one holder inside its own transaction on that database, so a statement that
 * throws leaves the transaction unmarked and it is rolled back. Insert and update fill
 * placeholders purely by position, while getAll finds each column by name and copies every row
 * into a fresh ApplicationForm. Update and delete find their row through WHERE `id` = ? on the
 * form's id string.
 */
package dralelia.creditmate.database.application;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import dralelia.creditmate.applicationform.model.ApplicationForm;

/**
 * Implements ApplicationFormDao with plain SQL against the app_form_lead_data table. Apart from
 * the database and its four statement holders an instance keeps no state, so one instance serves
 * repeated calls. Each write method wraps its single statement in a transaction, while getAll runs
 * its query without opening one.
 */
public final class LeadDaoImpl implements ApplicationFormDao {
  /**
   * The database that every method here begins and ends transactions on and that getAll queries.
   * All four statement holders were built from this same object, so the transactions opened on it
   * cover the statements those holders execute.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement with 88 placeholders. insert() passes each form to it,
   * and its bind method fills the placeholders from the form's getters in column-list order.
   */
  private final EntityInsertionAdapter __insertionAdapterOfApplicationForm;

  /**
   * Holds the UPDATE OR ABORT statement with 89 placeholders: the 88 SET values in the same order
   * as the insert, plus the id for the WHERE clause. update() passes each form to it.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfApplicationForm;

  /**
   * Holds the DELETE statement that removes the one row whose `id` is bound at position 1.
   */
  private final EntityDeletionOrUpdateAdapter<ApplicationForm> __deletionAdapterOfApplicationForm;

  /**
   * Holds the parameterless DELETE that empties the whole table. deleteAll() acquires it and must
   * release it afterwards, so the compiled statement is free for the next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * All four statement holders are built once here from the same database object and reused for
   * every call.
   */
  public LeadDaoImpl(RoomDatabase database) {
    // Stored first because every method below reads it. The four holders built after it are each
    // given the same database through their constructors.
    this.__db = database;
    // The 88 positions bound below must line up one to one with the 88 columns in createQuery().
    // Adding, removing or reordering a field means changing the bind order and the column list
    // together.
    this.__insertionAdapterOfApplicationForm = new EntityInsertionAdapter(database) {
      // Binds one form into the insert statement. Every String property has the same shape: a null
      // getter result is sent to bindNull and anything else to bindString. No placeholder is left
      // unbound. If value itself is null, the first getter call throws NullPointerException before
      // anything is bound.
      private void bind(SupportSQLiteStatement stmt, ApplicationForm value) {
        // Positions 1 to 5 are the five change flags, written as integers, so true becomes 1 and
        // false becomes 0. getAll turns them back with != 0, so a flag stored as 1 reads as true
        // and one stored as 0 reads as false.
        stmt.bindLong(1, value.isPersonalDetailsChangeFlag() ? 1 : 0);
        stmt.bindLong(2, value.isResidentialDetailsChangeFlag() ? 1 : 0);
        stmt.bindLong(3, value.isBikeDetailsChangeFlag() ? 1 : 0);
        stmt.bindLong(4, value.isEmploymentDetailsChangeFlag() ? 1 : 0);
        stmt.bindLong(5, value.isReferencesChangeFlag() ? 1 : 0);
        // Position 6 is the id, which update and delete later use as their row key. A form with a
        // null id binds NULL here, and whether the table accepts that depends on its schema. A row
        // whose id is NULL can never be matched by WHERE `id` = ?, because a comparison with NULL
        // is never true in SQL.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getId());
        }
        // Positions 7 to 22 follow the column list from referenceNumber to customerEducation.
        // Moving one of these blocks without moving its column name in createQuery would write the
        // value into the neighbouring column, with no error raised.
        if (value.getReferenceNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getReferenceNumber());
        }
        if (value.getCustomerName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCustomerName());
        }
        if (value.getCustomerMobile() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCustomerMobile());
        }
        if (value.getCustomerEmail() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCustomerEmail());
        }
        if (value.getCustomerPanNo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCustomerPanNo());
        }
        if (value.getCustomerAadharNo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCustomerAadharNo());
        }
        // Amounts such as customerMonthlyIncome and customerDepositAmount go through bindString
        // like every other non-flag property, so the form's text is handed to SQLite as-is, with
        // no numeric parsing here.
        if (value.getCustomerMonthlyIncome() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCustomerMonthlyIncome());
        }
        if (value.getCustomerDepositAmount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCustomerDepositAmount());
        }
        // customerDob is bound as plain text at position 15. No date parsing or format check
        // happens in this class, so the value passed in is exactly the string the form held.
        if (value.getCustomerDob() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCustomerDob());
        }
        if (value.getCustomerGender() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCustomerGender());
        }
        if (value.getPincode() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPincode());
        }
        if (value.getCustomerDependents() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCustomerDependents());
        }
        if (value.getCustomerHouse() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCustomerHouse());
        }
        if (value.getCustomerGuardianFullName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCustomerGuardianFullName());
        }
        if (value.getCustomerStatus() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCustomerStatus());
        }
        if (value.getCustomerEducation() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCustomerEducation());
        }
        // Positions 23 to 30 cover residenceAddress through monthlyRent. Alignment check:
        // residenceAddress is the 23rd name in createQuery's column list, and the 23rd placeholder
        // receives it here. monthlyRent is the 30th on both sides.
        if (value.getResidenceAddress() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getResidenceAddress());
        }
        if (value.getCity() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCity());
        }
        if (value.getLandmark() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getLandmark());
        }
        if (value.getLandlineNo() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getLandlineNo());
        }
        if (value.getResidenceIs() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getResidenceIs());
        }
        if (value.getTypeOfHouse() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getTypeOfHouse());
        }
        if (value.getNoOfYears() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getNoOfYears());
        }
        if (value.getMonthlyRent() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getMonthlyRent());
        }
        // Positions 31 to 36 cover permanentResidentAddress through permanantMobileNo. The column
        // names here, in the UPDATE's SET list and in getAll's lookups must be spelled
        // identically, because getAll finds each column by that exact text.
        if (value.getPermanentResidentAddress() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getPermanentResidentAddress());
        }
        if (value.getPermanentCity() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getPermanentCity());
        }
        if (value.getPermanentPincode() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getPermanentPincode());
        }
        if (value.getPermanentLandmark() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getPermanentLandmark());
        }
        if (value.getPermanantLandlineNo() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getPermanantLandlineNo());
        }
        if (value.getPermanantMobileNo() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getPermanantMobileNo());
        }
        // Positions 37 to 48 cover bikeName through insuranceValidTill. insuranceBy and
        // tenureInMonths sit at 43 and 44, between bikeInvoiceAmount and bikeYear, exactly as they
        // do in the column list.
        if (value.getBikeName() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getBikeName());
        }
        if (value.getBikeBrand() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getBikeBrand());
        }
        if (value.getBikeModel() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getBikeModel());
        }
        if (value.getBikeProduct() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getBikeProduct());
        }
        if (value.getBikeMarginMoney() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getBikeMarginMoney());
        }
        if (value.getBikeInvoiceAmount() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getBikeInvoiceAmount());
        }
        if (value.getInsuranceBy() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getInsuranceBy());
        }
        if (value.getTenureInMonths() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getTenureInMonths());
        }
        if (value.getBikeYear() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getBikeYear());
        }
        if (value.getBikeValue() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getBikeValue());
        }
        if (value.getBikeCity() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getBikeCity());
        }
        if (value.getInsuranceValidTill() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getInsuranceValidTill());
        }
        // Position 49 is loanAmountApplied and 50 is customerOccupation. Positions 51 to 57 then
        // follow employerName through employmentMobileNo in column-list order.
        if (value.getLoanAmountApplied() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getLoanAmountApplied());
        }
        if (value.getCustomerOccupation() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getCustomerOccupation());
        }
        if (value.getEmployerName() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getEmployerName());
        }
        if (value.getEmployerAddress() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getEmployerAddress());
        }
        if (value.getEmploymentCity() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.getEmploymentCity());
        }
        if (value.getEmploymentPincode() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getEmploymentPincode());
        }
        if (value.getEmploymentLandmark() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getEmploymentLandmark());
        }
        if (value.getEmploymentLandlineNo() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getEmploymentLandlineNo());
        }
        if (value.getEmploymentMobileNo() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getEmploymentMobileNo());
        }
        // Positions 58 to 66 are the salaried columns and 67 to 73 the self-employed columns. Both
        // sets are bound on every insert whichever one a form fills, so each getter in the unused
        // set that returns null is stored as NULL.
        if (value.getSalariedType() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getSalariedType());
        }
        if (value.getSalariedDesignation() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getSalariedDesignation());
        }
        if (value.getSalariedDepartment() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.getSalariedDepartment());
        }
        if (value.getSalariedGrossMonthly() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getSalariedGrossMonthly());
        }
        if (value.getSalariedNetMonthlyIncome() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getSalariedNetMonthlyIncome());
        }
        if (value.getSalariedNoOfYearCurrentJob() == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, value.getSalariedNoOfYearCurrentJob());
        }
        if (value.getSalariedPreviousEmploymentDetails() == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, value.getSalariedPreviousEmploymentDetails());
        }
        if (value.getSalariedCompanyName() == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindString(65, value.getSalariedCompanyName());
        }
        if (value.getSalariedNoOfPreviousJob() == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindString(66, value.getSalariedNoOfPreviousJob());
        }
        if (value.getSelfEmployedType() == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindString(67, value.getSelfEmployedType());
        }
        if (value.getSelfEmployedNatureOfBusiness() == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindString(68, value.getSelfEmployedNatureOfBusiness());
        }
        if (value.getSelfEmployedAnnualTurnover() == null) {
          stmt.bindNull(69);
        } else {
          stmt.bindString(69, value.getSelfEmployedAnnualTurnover());
        }
        if (value.getSelfEmployedNoOfEmplyees() == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindString(70, value.getSelfEmployedNoOfEmplyees());
        }
        if (value.getSelfEmployedAnnualIncome() == null) {
          stmt.bindNull(71);
        } else {
          stmt.bindString(71, value.getSelfEmployedAnnualIncome());
        }
        if (value.getSelfEmployedNoOfYearsOfBusiness() == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindString(72, value.getSelfEmployedNoOfYearsOfBusiness());
        }
        if (value.getSelfEmployedPreviousBusinessDetails() == null) {
          stmt.bindNull(73);
        } else {
          stmt.bindString(73, value.getSelfEmployedPreviousBusinessDetails());
        }
        // Positions 74 to 80 and 81 to 87 are two parallel sets of seven columns, the firstRef
        // ones and then the secondRef ones. Each set keeps the same order: Name, Relationship,
        // Address, City, Pincode, OfficeTelNo, ResidenceTelNo.
        if (value.getFirstRefName() == null) {
          stmt.bindNull(74);
        } else {
          stmt.bindString(74, value.getFirstRefName());
        }
        if (value.getFirstRefRelationship() == null) {
          stmt.bindNull(75);
        } else {
          stmt.bindString(75, value.getFirstRefRelationship());
        }
        if (value.getFirstRefAddress() == null) {
          stmt.bindNull(76);
        } else {
          stmt.bindString(76, value.getFirstRefAddress());
        }
        if (value.getFirstRefCity() == null) {
          stmt.bindNull(77);
        } else {
          stmt.bindString(77, value.getFirstRefCity());
        }
        if (value.getFirstRefPincode() == null) {
          stmt.bindNull(78);
        } else {
          stmt.bindString(78, value.getFirstRefPincode());
        }
        if (value.getFirstRefOfficeTelNo() == null) {
          stmt.bindNull(79);
        } else {
          stmt.bindString(79, value.getFirstRefOfficeTelNo());
        }
        if (value.getFirstRefResidenceTelNo() == null) {
          stmt.bindNull(80);
        } else {
          stmt.bindString(80, value.getFirstRefResidenceTelNo());
        }
        if (value.getSecondRefName() == null) {
          stmt.bindNull(81);
        } else {
          stmt.bindString(81, value.getSecondRefName());
        }
        if (value.getSecondRefRelationship() == null) {
          stmt.bindNull(82);
        } else {
          stmt.bindString(82, value.getSecondRefRelationship());
        }
        if (value.getSecondRefAddress() == null) {
          stmt.bindNull(83);
        } else {
          stmt.bindString(83, value.getSecondRefAddress());
        }
        if (value.getSecondRefCity() == null) {
          stmt.bindNull(84);
        } else {
          stmt.bindString(84, value.getSecondRefCity());
        }
        if (value.getSecondRefPincode() == null) {
          stmt.bindNull(85);
        } else {
          stmt.bindString(85, value.getSecondRefPincode());
        }
        if (value.getSecondRefOfficeTelNo() == null) {
          stmt.bindNull(86);
        } else {
          stmt.bindString(86, value.getSecondRefOfficeTelNo());
        }
        if (value.getSecondRefResidenceTelNo() == null) {
          stmt.bindNull(87);
        } else {
          stmt.bindString(87, value.getSecondRefResidenceTelNo());
        }
        // Position 88 is the last placeholder and the highest index bound. otherAdditionalJsonData
        // is stored as an ordinary string, so nothing here checks what it contains.
        if (value.getOtherAdditionalJsonData() == null) {
          stmt.bindNull(88);
        } else {
          stmt.bindString(88, value.getOtherAdditionalJsonData());
        }
      }

      @Override
      public String createQuery() {
        // With OR REPLACE, SQLite handles a new row that clashes with an existing one on the
        // table's primary key or a unique constraint by deleting the clashing row and inserting
        // this one. insert therefore overwrites rather than fails on such a clash. The column list
        // names 88 columns and VALUES has 88 placeholders, matching bind positions 1 to 88.
        return "INSERT OR REPLACE INTO `app_form_lead_data`(`personalDetailsChangeFlag`,`residentialDetailsChangeFlag`,`bikeDetailsChangeFlag`,`employmentDetailsChangeFlag`,`referencesChangeFlag`,`id`,`referenceNumber`,`customerName`,`customerMobile`,`customerEmail`,`customerPanNo`,`customerAadharNo`,`customerMonthlyIncome`,`customerDepositAmount`,`customerDob`,`customerGender`,`pincode`,`customerDependents`,`customerHouse`,`customerGuardianFullName`,`customerStatus`,`customerEducation`,`residenceAddress`,`city`,`landmark`,`landlineNo`,`residenceIs`,`typeOfHouse`,`noOfYears`,`monthlyRent`,`permanentResidentAddress`,`permanentCity`,`permanentPincode`,`permanentLandmark`,`permanantLandlineNo`,`permanantMobileNo`,`bikeName`,`bikeBrand`,`bikeModel`,`bikeProduct`,`bikeMarginMoney`,`bikeInvoiceAmount`,`insuranceBy`,`tenureInMonths`,`bikeYear`,`bikeValue`,`bikeCity`,`insuranceValidTill`,`loanAmountApplied`,`customerOccupation`,`employerName`,`employerAddress`,`employmentCity`,`employmentPincode`,`employmentLandmark`,`employmentLandlineNo`,`employmentMobileNo`,`salariedType`,`salariedDesignation`,`salariedDepartment`,`salariedGrossMonthly`,`salariedNetMonthlyIncome`,`salariedNoOfYearCurrentJob`,`salariedPreviousEmploymentDetails`,`salariedCompanyName`,`salariedNoOfPreviousJob`,`selfEmployedType`,`selfEmployedNatureOfBusiness`,`selfEmployedAnnualTurnover`,`selfEmployedNoOfEmplyees`,`selfEmployedAnnualIncome`,`selfEmployedNoOfYearsOfBusiness`,`selfEmployedPreviousBusinessDetails`,`firstRefName`,`firstRefRelationship`,`firstRefAddress`,`firstRefCity`,`firstRefPincode`,`firstRefOfficeTelNo`,`firstRefResidenceTelNo`,`secondRefName`,`secondRefRelationship`,`secondRefAddress`,`secondRefCity`,`secondRefPincode`,`secondRefOfficeTelNo`,`secondRefResidenceTelNo`,`otherAdditionalJsonData`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // The adapter is declared without a type argument, so it calls this Object overload. The
      // overload casts and forwards to the typed bind above, and an argument that is not an
      // ApplicationForm fails here with ClassCastException.
      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (ApplicationForm) value);
      }
    };
    // Built like the insertion holder but for UPDATE. Its handle method, called from update(),
    // binds one form and executes the statement once.
    this.__updateAdapterOfApplicationForm = new EntityDeletionOrUpdateAdapter(database) {
      // Positions 1 to 88 must match createQuery()'s SET list exactly, and position 89 is the WHERE
      // `id` value.
      private void bind(SupportSQLiteStatement stmt, ApplicationForm value) {
        // The first 88 bindings repeat the insert's binding position for position. A change to one
        // bind method must be copied to the other to keep inserted and updated rows laid out the
        // same.
        stmt.bindLong(1, value.isPersonalDetailsChangeFlag() ? 1 : 0);
        stmt.bindLong(2, value.isResidentialDetailsChangeFlag() ? 1 : 0);
        stmt.bindLong(3, value.isBikeDetailsChangeFlag() ? 1 : 0);
        stmt.bindLong(4, value.isEmploymentDetailsChangeFlag() ? 1 : 0);
        stmt.bindLong(5, value.isReferencesChangeFlag() ? 1 : 0);
        // The id is written both here at position 6, as a SET value, and at position 89 for the
        // WHERE clause, from the same getter. The matched row's id is therefore set to the value
        // it already had. For example, a form with id "A7" produces SET `id` = 'A7' … WHERE `id` =
        // 'A7'.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getId());
        }
        if (value.getReferenceNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getReferenceNumber());
        }
        if (value.getCustomerName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCustomerName());
        }
        if (value.getCustomerMobile() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCustomerMobile());
        }
        if (value.getCustomerEmail() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCustomerEmail());
        }
        if (value.getCustomerPanNo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCustomerPanNo());
        }
        if (value.getCustomerAadharNo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCustomerAadharNo());
        }
        if (value.getCustomerMonthlyIncome() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCustomerMonthlyIncome());
        }
        if (value.getCustomerDepositAmount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCustomerDepositAmount());
        }
        if (value.getCustomerDob() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCustomerDob());
        }
        if (value.getCustomerGender() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCustomerGender());
        }
        if (value.getPincode() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPincode());
        }
        if (value.getCustomerDependents() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCustomerDependents());
        }
        if (value.getCustomerHouse() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCustomerHouse());
        }
        if (value.getCustomerGuardianFullName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCustomerGuardianFullName());
        }
        if (value.getCustomerStatus() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCustomerStatus());
        }
        if (value.getCustomerEducation() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCustomerEducation());
        }
        if (value.getResidenceAddress() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getResidenceAddress());
        }
        if (value.getCity() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCity());
        }
        if (value.getLandmark() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getLandmark());
        }
        if (value.getLandlineNo() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getLandlineNo());
        }
        if (value.getResidenceIs() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getResidenceIs());
        }
        if (value.getTypeOfHouse() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getTypeOfHouse());
        }
        if (value.getNoOfYears() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getNoOfYears());
        }
        if (value.getMonthlyRent() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getMonthlyRent());
        }
        if (value.getPermanentResidentAddress() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getPermanentResidentAddress());
        }
        if (value.getPermanentCity() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getPermanentCity());
        }
        if (value.getPermanentPincode() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getPermanentPincode());
        }
        if (value.getPermanentLandmark() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getPermanentLandmark());
        }
        if (value.getPermanantLandlineNo() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getPermanantLandlineNo());
        }
        if (value.getPermanantMobileNo() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getPermanantMobileNo());
        }
        if (value.getBikeName() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getBikeName());
        }
        if (value.getBikeBrand() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getBikeBrand());
        }
        if (value.getBikeModel() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getBikeModel());
        }
        if (value.getBikeProduct() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getBikeProduct());
        }
        if (value.getBikeMarginMoney() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getBikeMarginMoney());
        }
        if (value.getBikeInvoiceAmount() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getBikeInvoiceAmount());
        }
        if (value.getInsuranceBy() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getInsuranceBy());
        }
        if (value.getTenureInMonths() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getTenureInMonths());
        }
        if (value.getBikeYear() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getBikeYear());
        }
        if (value.getBikeValue() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getBikeValue());
        }
        if (value.getBikeCity() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getBikeCity());
        }
        if (value.getInsuranceValidTill() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getInsuranceValidTill());
        }
        if (value.getLoanAmountApplied() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getLoanAmountApplied());
        }
        if (value.getCustomerOccupation() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getCustomerOccupation());
        }
        if (value.getEmployerName() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getEmployerName());
        }
        if (value.getEmployerAddress() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getEmployerAddress());
        }
        if (value.getEmploymentCity() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.getEmploymentCity());
        }
        if (value.getEmploymentPincode() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getEmploymentPincode());
        }
        if (value.getEmploymentLandmark() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getEmploymentLandmark());
        }
        if (value.getEmploymentLandlineNo() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getEmploymentLandlineNo());
        }
        if (value.getEmploymentMobileNo() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getEmploymentMobileNo());
        }
        if (value.getSalariedType() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getSalariedType());
        }
        if (value.getSalariedDesignation() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getSalariedDesignation());
        }
        if (value.getSalariedDepartment() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.getSalariedDepartment());
        }
        if (value.getSalariedGrossMonthly() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getSalariedGrossMonthly());
        }
        if (value.getSalariedNetMonthlyIncome() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getSalariedNetMonthlyIncome());
        }
        if (value.getSalariedNoOfYearCurrentJob() == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, value.getSalariedNoOfYearCurrentJob());
        }
        if (value.getSalariedPreviousEmploymentDetails() == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, value.getSalariedPreviousEmploymentDetails());
        }
        if (value.getSalariedCompanyName() == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindString(65, value.getSalariedCompanyName());
        }
        if (value.getSalariedNoOfPreviousJob() == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindString(66, value.getSalariedNoOfPreviousJob());
        }
        if (value.getSelfEmployedType() == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindString(67, value.getSelfEmployedType());
        }
        if (value.getSelfEmployedNatureOfBusiness() == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindString(68, value.getSelfEmployedNatureOfBusiness());
        }
        if (value.getSelfEmployedAnnualTurnover() == null) {
          stmt.bindNull(69);
        } else {
          stmt.bindString(69, value.getSelfEmployedAnnualTurnover());
        }
        if (value.getSelfEmployedNoOfEmplyees() == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindString(70, value.getSelfEmployedNoOfEmplyees());
        }
        if (value.getSelfEmployedAnnualIncome() == null) {
          stmt.bindNull(71);
        } else {
          stmt.bindString(71, value.getSelfEmployedAnnualIncome());
        }
        if (value.getSelfEmployedNoOfYearsOfBusiness() == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindString(72, value.getSelfEmployedNoOfYearsOfBusiness());
        }
        if (value.getSelfEmployedPreviousBusinessDetails() == null) {
          stmt.bindNull(73);
        } else {
          stmt.bindString(73, value.getSelfEmployedPreviousBusinessDetails());
        }
        if (value.getFirstRefName() == null) {
          stmt.bindNull(74);
        } else {
          stmt.bindString(74, value.getFirstRefName());
        }
        if (value.getFirstRefRelationship() == null) {
          stmt.bindNull(75);
        } else {
          stmt.bindString(75, value.getFirstRefRelationship());
        }
        if (value.getFirstRefAddress() == null) {
          stmt.bindNull(76);
        } else {
          stmt.bindString(76, value.getFirstRefAddress());
        }
        if (value.getFirstRefCity() == null) {
          stmt.bindNull(77);
        } else {
          stmt.bindString(77, value.getFirstRefCity());
        }
        if (value.getFirstRefPincode() == null) {
          stmt.bindNull(78);
        } else {
          stmt.bindString(78, value.getFirstRefPincode());
        }
        if (value.getFirstRefOfficeTelNo() == null) {
          stmt.bindNull(79);
        } else {
          stmt.bindString(79, value.getFirstRefOfficeTelNo());
        }
        if (value.getFirstRefResidenceTelNo() == null) {
          stmt.bindNull(80);
        } else {
          stmt.bindString(80, value.getFirstRefResidenceTelNo());
        }
        if (value.getSecondRefName() == null) {
          stmt.bindNull(81);
        } else {
          stmt.bindString(81, value.getSecondRefName());
        }
        if (value.getSecondRefRelationship() == null) {
          stmt.bindNull(82);
        } else {
          stmt.bindString(82, value.getSecondRefRelationship());
        }
        if (value.getSecondRefAddress() == null) {
          stmt.bindNull(83);
        } else {
          stmt.bindString(83, value.getSecondRefAddress());
        }
        if (value.getSecondRefCity() == null) {
          stmt.bindNull(84);
        } else {
          stmt.bindString(84, value.getSecondRefCity());
        }
        if (value.getSecondRefPincode() == null) {
          stmt.bindNull(85);
        } else {
          stmt.bindString(85, value.getSecondRefPincode());
        }
        if (value.getSecondRefOfficeTelNo() == null) {
          stmt.bindNull(86);
        } else {
          stmt.bindString(86, value.getSecondRefOfficeTelNo());
        }
        if (value.getSecondRefResidenceTelNo() == null) {
          stmt.bindNull(87);
        } else {
          stmt.bindString(87, value.getSecondRefResidenceTelNo());
        }
        if (value.getOtherAdditionalJsonData() == null) {
          stmt.bindNull(88);
        } else {
          stmt.bindString(88, value.getOtherAdditionalJsonData());
        }
        // WHERE `id` = ?
        if (value.getId() == null) {
          // A null id binds NULL for the WHERE clause, and WHERE `id` = NULL matches no row.
          // Updating a form without an id therefore changes nothing and raises no error.
          stmt.bindNull(89);
        } else {
          stmt.bindString(89, value.getId());
        }
      }

      @Override
      public String createQuery() {
        // If the statement breaks a constraint, OR ABORT makes SQLite undo this statement's own
        // changes and report an error. The resulting exception escapes handle(), so update() skips
        // setTransactionSuccessful. The SET list names 88 columns and is followed by WHERE `id` =
        // ?, for 89 placeholders in all.
        return "UPDATE OR ABORT `app_form_lead_data` SET `personalDetailsChangeFlag` = ?,`residentialDetailsChangeFlag` = ?,`bikeDetailsChangeFlag` = ?,`employmentDetailsChangeFlag` = ?,`referencesChangeFlag` = ?,`id` = ?,`referenceNumber` = ?,`customerName` = ?,`customerMobile` = ?,`customerEmail` = ?,`customerPanNo` = ?,`customerAadharNo` = ?,`customerMonthlyIncome` = ?,`customerDepositAmount` = ?,`customerDob` = ?,`customerGender` = ?,`pincode` = ?,`customerDependents` = ?,`customerHouse` = ?,`customerGuardianFullName` = ?,`customerStatus` = ?,`customerEducation` = ?,`residenceAddress` = ?,`city` = ?,`landmark` = ?,`landlineNo` = ?,`residenceIs` = ?,`typeOfHouse` = ?,`noOfYears` = ?,`monthlyRent` = ?,`permanentResidentAddress` = ?,`permanentCity` = ?,`permanentPincode` = ?,`permanentLandmark` = ?,`permanantLandlineNo` = ?,`permanantMobileNo` = ?,`bikeName` = ?,`bikeBrand` = ?,`bikeModel` = ?,`bikeProduct` = ?,`bikeMarginMoney` = ?,`bikeInvoiceAmount` = ?,`insuranceBy` = ?,`tenureInMonths` = ?,`bikeYear` = ?,`bikeValue` = ?,`bikeCity` = ?,`insuranceValidTill` = ?,`loanAmountApplied` = ?,`customerOccupation` = ?,`employerName` = ?,`employerAddress` = ?,`employmentCity` = ?,`employmentPincode` = ?,`employmentLandmark` = ?,`employmentLandlineNo` = ?,`employmentMobileNo` = ?,`salariedType` = ?,`salariedDesignation` = ?,`salariedDepartment` = ?,`salariedGrossMonthly` = ?,`salariedNetMonthlyIncome` = ?,`salariedNoOfYearCurrentJob` = ?,`salariedPreviousEmploymentDetails` = ?,`salariedCompanyName` = ?,`salariedNoOfPreviousJob` = ?,`selfEmployedType` = ?,`selfEmployedNatureOfBusiness` = ?,`selfEmployedAnnualTurnover` = ?,`selfEmployedNoOfEmplyees` = ?,`selfEmployedAnnualIncome` = ?,`selfEmployedNoOfYearsOfBusiness` = ?,`selfEmployedPreviousBusinessDetails` = ?,`firstRefName` = ?,`firstRefRelationship` = ?,`firstRefAddress` = ?,`firstRefCity` = ?,`firstRefPincode` = ?,`firstRefOfficeTelNo` = ?,`firstRefResidenceTelNo` = ?,`secondRefName` = ?,`secondRefRelationship` = ?,`secondRefAddress` = ?,`secondRefCity` = ?,`secondRefPincode` = ?,`secondRefOfficeTelNo` = ?,`secondRefResidenceTelNo` = ?,`otherAdditionalJsonData` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        // As with the insertion holder, this untyped adapter calls the Object overload, which
        // casts and forwards to the 89-position bind above.
        bind(stmt, (ApplicationForm) value);
      }
    };
    // Typed with ApplicationForm, so its bind receives the form directly, without the cast that
    // the other two holders need.
    this.__deletionAdapterOfApplicationForm = new EntityDeletionOrUpdateAdapter<ApplicationForm>(database) {
      @Override
      public String createQuery() {
        // Deletes by id only, so the form's other 87 properties play no part. A form whose other
        // fields differ from the stored row still deletes that row if the ids are equal.
        return "DELETE FROM `app_form_lead_data` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApplicationForm value) {
        // A null id binds NULL, and WHERE `id` = NULL is never true, so deleting a form without an
        // id removes no row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // A SharedSQLiteStatement compiles its query once and lends the compiled statement out through
    // acquire and release. Repeated deleteAll calls therefore reuse one compiled DELETE instead of
    // compiling the SQL each time.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Has no WHERE clause and no placeholders, so every row is removed and nothing needs
        // binding before execution.
        return "DELETE FROM app_form_lead_data";
      }
    };
  }

  @Override
  public void insert(ApplicationForm applicationForm) {
    // Opens the transaction before the write, so the write is committed only when
    // setTransactionSuccessful runs. If the adapter throws, that call is skipped and
    // endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      // The holder acquires its compiled INSERT, binds the form through the 88-position bind
      // above, executes it and releases the statement for the next call.
      __insertionAdapterOfApplicationForm.insert(applicationForm);
      // Reached only when the insert returned normally. It stays after the write and before
      // endTransaction, so only a completed write is marked for commit.
      __db.setTransactionSuccessful();
    } finally {
      // Placed in finally so the transaction is ended whether the insert succeeded or threw. The
      // commit or rollback is decided by whether the success mark was set.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction begins and handed back only in the finally
    // block, so it returns to its holder even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, for example 3 on a table holding
      // three forms and 0 on an empty table. deleteAll returns void, so that count is not passed
      // on.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction, committing if setTransactionSuccessful ran and rolling back
      // otherwise. The next line then hands the statement back to its holder for the next call.
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void delete(ApplicationForm applicationForm) {
    __db.beginTransaction();
    try {
      // handle binds the form's id into the DELETE and executes it. The number of rows deleted, 0
      // when no row has that id, is not returned to the caller, because delete returns void.
      __deletionAdapterOfApplicationForm.handle(applicationForm);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ApplicationForm applicationForm) {
    // Same transaction shape as insert and delete: the change is kept only when handle returns
    // normally and setTransactionSuccessful runs.
    __db.beginTransaction();
    try {
      // handle binds all 89 positions and executes the UPDATE. A form whose id matches no row
      // updates nothing, and unlike insert it does not add a new row in that case.
      __updateAdapterOfApplicationForm.handle(applicationForm);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ApplicationForm> getAll() {
    // Selects every column of every row with no WHERE and no ORDER BY, so the list comes back in
    // whatever order SQLite returns the rows.
    final String _sql = "SELECT * FROM app_form_lead_data";
    // The query takes 0 arguments, so nothing is bound. RoomSQLiteQuery objects come from a shared
    // pool, which is why this one is released in the finally block once reading is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // No transaction is opened for this read. The cursor it returns holds the result rows and must
    // be closed, which the finally block does.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column position is looked up by name once, before the loop, and reused for every row.
      // getColumnIndexOrThrow throws IllegalArgumentException when a name is absent, so a column
      // name that does not match the table makes getAll fail before any row is read.
      final int _cursorIndexOfPersonalDetailsChangeFlag = _cursor.getColumnIndexOrThrow("personalDetailsChangeFlag");
      final int _cursorIndexOfResidentialDetailsChangeFlag = _cursor.getColumnIndexOrThrow("residentialDetailsChangeFlag");
      final int _cursorIndexOfBikeDetailsChangeFlag = _cursor.getColumnIndexOrThrow("bikeDetailsChangeFlag");
      final int _cursorIndexOfEmploymentDetailsChangeFlag = _cursor.getColumnIndexOrThrow("employmentDetailsChangeFlag");
      final int _cursorIndexOfReferencesChangeFlag = _cursor.getColumnIndexOrThrow("referencesChangeFlag");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfReferenceNumber = _cursor.getColumnIndexOrThrow("referenceNumber");
      final int _cursorIndexOfCustomerName = _cursor.getColumnIndexOrThrow("customerName");
      final int _cursorIndexOfCustomerMobile = _cursor.getColumnIndexOrThrow("customerMobile");
      final int _cursorIndexOfCustomerEmail = _cursor.getColumnIndexOrThrow("customerEmail");
      final int _cursorIndexOfCustomerPanNo = _cursor.getColumnIndexOrThrow("customerPanNo");
      final int _cursorIndexOfCustomerAadharNo = _cursor.getColumnIndexOrThrow("customerAadharNo");
      final int _cursorIndexOfCustomerMonthlyIncome = _cursor.getColumnIndexOrThrow("customerMonthlyIncome");
      final int _cursorIndexOfCustomerDepositAmount = _cursor.getColumnIndexOrThrow("customerDepositAmount");
      final int _cursorIndexOfCustomerDob = _cursor.getColumnIndexOrThrow("customerDob");
      final int _cursorIndexOfCustomerGender = _cursor.getColumnIndexOrThrow("customerGender");
      final int _cursorIndexOfPincode = _cursor.getColumnIndexOrThrow("pincode");
      final int _cursorIndexOfCustomerDependents = _cursor.getColumnIndexOrThrow("customerDependents");
      final int _cursorIndexOfCustomerHouse = _cursor.getColumnIndexOrThrow("customerHouse");
      final int _cursorIndexOfCustomerGuardianFullName = _cursor.getColumnIndexOrThrow("customerGuardianFullName");
      final int _cursorIndexOfCustomerStatus = _cursor.getColumnIndexOrThrow("customerStatus");
      final int _cursorIndexOfCustomerEducation = _cursor.getColumnIndexOrThrow("customerEducation");
      final int _cursorIndexOfResidenceAddress = _cursor.getColumnIndexOrThrow("residenceAddress");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfLandmark = _cursor.getColumnIndexOrThrow("landmark");
      final int _cursorIndexOfLandlineNo = _cursor.getColumnIndexOrThrow("landlineNo");
      final int _cursorIndexOfResidenceIs = _cursor.getColumnIndexOrThrow("residenceIs");
      final int _cursorIndexOfTypeOfHouse = _cursor.getColumnIndexOrThrow("typeOfHouse");
      final int _cursorIndexOfNoOfYears = _cursor.getColumnIndexOrThrow("noOfYears");
      final int _cursorIndexOfMonthlyRent = _cursor.getColumnIndexOrThrow("monthlyRent");
      final int _cursorIndexOfPermanentResidentAddress = _cursor.getColumnIndexOrThrow("permanentResidentAddress");
      final int _cursorIndexOfPermanentCity = _cursor.getColumnIndexOrThrow("permanentCity");
      final int _cursorIndexOfPermanentPincode = _cursor.getColumnIndexOrThrow("permanentPincode");
      final int _cursorIndexOfPermanentLandmark = _cursor.getColumnIndexOrThrow("permanentLandmark");
      final int _cursorIndexOfPermanantLandlineNo = _cursor.getColumnIndexOrThrow("permanantLandlineNo");
      final int _cursorIndexOfPermanantMobileNo = _cursor.getColumnIndexOrThrow("permanantMobileNo");
      final int _cursorIndexOfBikeName = _cursor.getColumnIndexOrThrow("bikeName");
      final int _cursorIndexOfBikeBrand = _cursor.getColumnIndexOrThrow("bikeBrand");
      final int _cursorIndexOfBikeModel = _cursor.getColumnIndexOrThrow("bikeModel");
      final int _cursorIndexOfBikeProduct = _cursor.getColumnIndexOrThrow("bikeProduct");
      final int _cursorIndexOfBikeMarginMoney = _cursor.getColumnIndexOrThrow("bikeMarginMoney");
      final int _cursorIndexOfBikeInvoiceAmount = _cursor.getColumnIndexOrThrow("bikeInvoiceAmount");
      final int _cursorIndexOfInsuranceBy = _cursor.getColumnIndexOrThrow("insuranceBy");
      final int _cursorIndexOfTenureInMonths = _cursor.getColumnIndexOrThrow("tenureInMonths");
      final int _cursorIndexOfBikeYear = _cursor.getColumnIndexOrThrow("bikeYear");
      final int _cursorIndexOfBikeValue = _cursor.getColumnIndexOrThrow("bikeValue");
      final int _cursorIndexOfBikeCity = _cursor.getColumnIndexOrThrow("bikeCity");
      final int _cursorIndexOfInsuranceValidTill = _cursor.getColumnIndexOrThrow("insuranceValidTill");
      final int _cursorIndexOfLoanAmountApplied = _cursor.getColumnIndexOrThrow("loanAmountApplied");
      final int _cursorIndexOfCustomerOccupation = _cursor.getColumnIndexOrThrow("customerOccupation");
      final int _cursorIndexOfEmployerName = _cursor.getColumnIndexOrThrow("employerName");
      final int _cursorIndexOfEmployerAddress = _cursor.getColumnIndexOrThrow("employerAddress");
      final int _cursorIndexOfEmploymentCity = _cursor.getColumnIndexOrThrow("employmentCity");
      final int _cursorIndexOfEmploymentPincode = _cursor.getColumnIndexOrThrow("employmentPincode");
      final int _cursorIndexOfEmploymentLandmark = _cursor.getColumnIndexOrThrow("employmentLandmark");
      final int _cursorIndexOfEmploymentLandlineNo = _cursor.getColumnIndexOrThrow("employmentLandlineNo");
      final int _cursorIndexOfEmploymentMobileNo = _cursor.getColumnIndexOrThrow("employmentMobileNo");
      final int _cursorIndexOfSalariedType = _cursor.getColumnIndexOrThrow("salariedType");
      final int _cursorIndexOfSalariedDesignation = _cursor.getColumnIndexOrThrow("salariedDesignation");
      final int _cursorIndexOfSalariedDepartment = _cursor.getColumnIndexOrThrow("salariedDepartment");
      final int _cursorIndexOfSalariedGrossMonthly = _cursor.getColumnIndexOrThrow("salariedGrossMonthly");
      final int _cursorIndexOfSalariedNetMonthlyIncome = _cursor.getColumnIndexOrThrow("salariedNetMonthlyIncome");
      final int _cursorIndexOfSalariedNoOfYearCurrentJob = _cursor.getColumnIndexOrThrow("salariedNoOfYearCurrentJob");
      final int _cursorIndexOfSalariedPreviousEmploymentDetails = _cursor.getColumnIndexOrThrow("salariedPreviousEmploymentDetails");
      final int _cursorIndexOfSalariedCompanyName = _cursor.getColumnIndexOrThrow("salariedCompanyName");
      final int _cursorIndexOfSalariedNoOfPreviousJob = _cursor.getColumnIndexOrThrow("salariedNoOfPreviousJob");
      final int _cursorIndexOfSelfEmployedType = _cursor.getColumnIndexOrThrow("selfEmployedType");
      final int _cursorIndexOfSelfEmployedNatureOfBusiness = _cursor.getColumnIndexOrThrow("selfEmployedNatureOfBusiness");
      final int _cursorIndexOfSelfEmployedAnnualTurnover = _cursor.getColumnIndexOrThrow("selfEmployedAnnualTurnover");
      final int _cursorIndexOfSelfEmployedNoOfEmplyees = _cursor.getColumnIndexOrThrow("selfEmployedNoOfEmplyees");
      final int _cursorIndexOfSelfEmployedAnnualIncome = _cursor.getColumnIndexOrThrow("selfEmployedAnnualIncome");
      final int _cursorIndexOfSelfEmployedNoOfYearsOfBusiness = _cursor.getColumnIndexOrThrow("selfEmployedNoOfYearsOfBusiness");
      final int _cursorIndexOfSelfEmployedPreviousBusinessDetails = _cursor.getColumnIndexOrThrow("selfEmployedPreviousBusinessDetails");
      final int _cursorIndexOfFirstRefName = _cursor.getColumnIndexOrThrow("firstRefName");
      final int _cursorIndexOfFirstRefRelationship = _cursor.getColumnIndexOrThrow("firstRefRelationship");
      final int _cursorIndexOfFirstRefAddress = _cursor.getColumnIndexOrThrow("firstRefAddress");
      final int _cursorIndexOfFirstRefCity = _cursor.getColumnIndexOrThrow("firstRefCity");
      final int _cursorIndexOfFirstRefPincode = _cursor.getColumnIndexOrThrow("firstRefPincode");
      final int _cursorIndexOfFirstRefOfficeTelNo = _cursor.getColumnIndexOrThrow("firstRefOfficeTelNo");
      final int _cursorIndexOfFirstRefResidenceTelNo = _cursor.getColumnIndexOrThrow("firstRefResidenceTelNo");
      final int _cursorIndexOfSecondRefName = _cursor.getColumnIndexOrThrow("secondRefName");
      final int _cursorIndexOfSecondRefRelationship = _cursor.getColumnIndexOrThrow("secondRefRelationship");
      final int _cursorIndexOfSecondRefAddress = _cursor.getColumnIndexOrThrow("secondRefAddress");
      final int _cursorIndexOfSecondRefCity = _cursor.getColumnIndexOrThrow("secondRefCity");
      final int _cursorIndexOfSecondRefPincode = _cursor.getColumnIndexOrThrow("secondRefPincode");
      final int _cursorIndexOfSecondRefOfficeTelNo = _cursor.getColumnIndexOrThrow("secondRefOfficeTelNo");
      final int _cursorIndexOfSecondRefResidenceTelNo = _cursor.getColumnIndexOrThrow("secondRefResidenceTelNo");
      final int _cursorIndexOfOtherAdditionalJsonData = _cursor.getColumnIndexOrThrow("otherAdditionalJsonData");
      // Sized to the cursor's row count, so the list does not need to grow while it fills. An
      // empty table gives an empty list, never null.
      final List<ApplicationForm> _result = new ArrayList<ApplicationForm>(_cursor.getCount());
      // moveToNext starts before the first row and returns false once it passes the last, so the
      // loop visits each row once and is skipped entirely when there are none.
      while(_cursor.moveToNext()) {
        final ApplicationForm _item;
        // A fresh ApplicationForm is built for each row and filled only through its setters. Each
        // of the 88 properties is set from the row, so no value carries over from one item to the
        // next.
        _item = new ApplicationForm();
        final boolean _tmpPersonalDetailsChangeFlag;
        final int _tmp;
        // Flags come back as integers and become booleans through != 0. A stored 1 gives true and
        // 0 gives false, and any other nonzero value would also give true.
        _tmp = _cursor.getInt(_cursorIndexOfPersonalDetailsChangeFlag);
        _tmpPersonalDetailsChangeFlag = _tmp != 0;
        _item.setPersonalDetailsChangeFlag(_tmpPersonalDetailsChangeFlag);
        final boolean _tmpResidentialDetailsChangeFlag;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfResidentialDetailsChangeFlag);
        _tmpResidentialDetailsChangeFlag = _tmp_1 != 0;
        _item.setResidentialDetailsChangeFlag(_tmpResidentialDetailsChangeFlag);
        final boolean _tmpBikeDetailsChangeFlag;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfBikeDetailsChangeFlag);
        _tmpBikeDetailsChangeFlag = _tmp_2 != 0;
        _item.setBikeDetailsChangeFlag(_tmpBikeDetailsChangeFlag);
        final boolean _tmpEmploymentDetailsChangeFlag;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfEmploymentDetailsChangeFlag);
        _tmpEmploymentDetailsChangeFlag = _tmp_3 != 0;
        _item.setEmploymentDetailsChangeFlag(_tmpEmploymentDetailsChangeFlag);
        final boolean _tmpReferencesChangeFlag;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfReferencesChangeFlag);
        _tmpReferencesChangeFlag = _tmp_4 != 0;
        _item.setReferencesChangeFlag(_tmpReferencesChangeFlag);
        // From here on every property is a string read with getString at the index found above.
        // These reads need not follow the table's column order, since each uses its own looked-up
        // index.
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpReferenceNumber;
        _tmpReferenceNumber = _cursor.getString(_cursorIndexOfReferenceNumber);
        _item.setReferenceNumber(_tmpReferenceNumber);
        final String _tmpCustomerName;
        _tmpCustomerName = _cursor.getString(_cursorIndexOfCustomerName);
        _item.setCustomerName(_tmpCustomerName);
        final String _tmpCustomerMobile;
        _tmpCustomerMobile = _cursor.getString(_cursorIndexOfCustomerMobile);
        _item.setCustomerMobile(_tmpCustomerMobile);
        final String _tmpCustomerEmail;
        _tmpCustomerEmail = _cursor.getString(_cursorIndexOfCustomerEmail);
        _item.setCustomerEmail(_tmpCustomerEmail);
        final String _tmpCustomerPanNo;
        _tmpCustomerPanNo = _cursor.getString(_cursorIndexOfCustomerPanNo);
        _item.setCustomerPanNo(_tmpCustomerPanNo);
        final String _tmpCustomerAadharNo;
        _tmpCustomerAadharNo = _cursor.getString(_cursorIndexOfCustomerAadharNo);
        _item.setCustomerAadharNo(_tmpCustomerAadharNo);
        final String _tmpCustomerMonthlyIncome;
        _tmpCustomerMonthlyIncome = _cursor.getString(_cursorIndexOfCustomerMonthlyIncome);
        _item.setCustomerMonthlyIncome(_tmpCustomerMonthlyIncome);
        final String _tmpCustomerDepositAmount;
        _tmpCustomerDepositAmount = _cursor.getString(_cursorIndexOfCustomerDepositAmount);
        _item.setCustomerDepositAmount(_tmpCustomerDepositAmount);
        final String _tmpCustomerDob;
        _tmpCustomerDob = _cursor.getString(_cursorIndexOfCustomerDob);
        _item.setCustomerDob(_tmpCustomerDob);
        final String _tmpCustomerGender;
        _tmpCustomerGender = _cursor.getString(_cursorIndexOfCustomerGender);
        _item.setCustomerGender(_tmpCustomerGender);
        final String _tmpPincode;
        _tmpPincode = _cursor.getString(_cursorIndexOfPincode);
        _item.setPincode(_tmpPincode);
        final String _tmpCustomerDependents;
        _tmpCustomerDependents = _cursor.getString(_cursorIndexOfCustomerDependents);
        _item.setCustomerDependents(_tmpCustomerDependents);
        final String _tmpCustomerHouse;
        _tmpCustomerHouse = _cursor.getString(_cursorIndexOfCustomerHouse);
        _item.setCustomerHouse(_tmpCustomerHouse);
        final String _tmpCustomerGuardianFullName;
        _tmpCustomerGuardianFullName = _cursor.getString(_cursorIndexOfCustomerGuardianFullName);
        _item.setCustomerGuardianFullName(_tmpCustomerGuardianFullName);
        final String _tmpCustomerStatus;
        _tmpCustomerStatus = _cursor.getString(_cursorIndexOfCustomerStatus);
        _item.setCustomerStatus(_tmpCustomerStatus);
        final String _tmpCustomerEducation;
        _tmpCustomerEducation = _cursor.getString(_cursorIndexOfCustomerEducation);
        _item.setCustomerEducation(_tmpCustomerEducation);
        final String _tmpResidenceAddress;
        _tmpResidenceAddress = _cursor.getString(_cursorIndexOfResidenceAddress);
        _item.setResidenceAddress(_tmpResidenceAddress);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        _item.setCity(_tmpCity);
        final String _tmpLandmark;
        _tmpLandmark = _cursor.getString(_cursorIndexOfLandmark);
        _item.setLandmark(_tmpLandmark);
        final String _tmpLandlineNo;
        _tmpLandlineNo = _cursor.getString(_cursorIndexOfLandlineNo);
        _item.setLandlineNo(_tmpLandlineNo);
        final String _tmpResidenceIs;
        _tmpResidenceIs = _cursor.getString(_cursorIndexOfResidenceIs);
        _item.setResidenceIs(_tmpResidenceIs);
        final String _tmpTypeOfHouse;
        _tmpTypeOfHouse = _cursor.getString(_cursorIndexOfTypeOfHouse);
        _item.setTypeOfHouse(_tmpTypeOfHouse);
        final String _tmpNoOfYears;
        _tmpNoOfYears = _cursor.getString(_cursorIndexOfNoOfYears);
        _item.setNoOfYears(_tmpNoOfYears);
        final String _tmpMonthlyRent;
        _tmpMonthlyRent = _cursor.getString(_cursorIndexOfMonthlyRent);
        _item.setMonthlyRent(_tmpMonthlyRent);
        final String _tmpPermanentResidentAddress;
        _tmpPermanentResidentAddress = _cursor.getString(_cursorIndexOfPermanentResidentAddress);
        _item.setPermanentResidentAddress(_tmpPermanentResidentAddress);
        final String _tmpPermanentCity;
        _tmpPermanentCity = _cursor.getString(_cursorIndexOfPermanentCity);
        _item.setPermanentCity(_tmpPermanentCity);
        final String _tmpPermanentPincode;
        _tmpPermanentPincode = _cursor.getString(_cursorIndexOfPermanentPincode);
        _item.setPermanentPincode(_tmpPermanentPincode);
        final String _tmpPermanentLandmark;
        _tmpPermanentLandmark = _cursor.getString(_cursorIndexOfPermanentLandmark);
        _item.setPermanentLandmark(_tmpPermanentLandmark);
        final String _tmpPermanantLandlineNo;
        _tmpPermanantLandlineNo = _cursor.getString(_cursorIndexOfPermanantLandlineNo);
        _item.setPermanantLandlineNo(_tmpPermanantLandlineNo);
        final String _tmpPermanantMobileNo;
        _tmpPermanantMobileNo = _cursor.getString(_cursorIndexOfPermanantMobileNo);
        _item.setPermanantMobileNo(_tmpPermanantMobileNo);
        final String _tmpBikeName;
        _tmpBikeName = _cursor.getString(_cursorIndexOfBikeName);
        _item.setBikeName(_tmpBikeName);
        final String _tmpBikeBrand;
        _tmpBikeBrand = _cursor.getString(_cursorIndexOfBikeBrand);
        _item.setBikeBrand(_tmpBikeBrand);
        final String _tmpBikeModel;
        _tmpBikeModel = _cursor.getString(_cursorIndexOfBikeModel);
        _item.setBikeModel(_tmpBikeModel);
        final String _tmpBikeProduct;
        _tmpBikeProduct = _cursor.getString(_cursorIndexOfBikeProduct);
        _item.setBikeProduct(_tmpBikeProduct);
        final String _tmpBikeMarginMoney;
        _tmpBikeMarginMoney = _cursor.getString(_cursorIndexOfBikeMarginMoney);
        _item.setBikeMarginMoney(_tmpBikeMarginMoney);
        final String _tmpBikeInvoiceAmount;
        _tmpBikeInvoiceAmount = _cursor.getString(_cursorIndexOfBikeInvoiceAmount);
        _item.setBikeInvoiceAmount(_tmpBikeInvoiceAmount);
        final String _tmpInsuranceBy;
        _tmpInsuranceBy = _cursor.getString(_cursorIndexOfInsuranceBy);
        _item.setInsuranceBy(_tmpInsuranceBy);
        final String _tmpTenureInMonths;
        _tmpTenureInMonths = _cursor.getString(_cursorIndexOfTenureInMonths);
        _item.setTenureInMonths(_tmpTenureInMonths);
        final String _tmpBikeYear;
        _tmpBikeYear = _cursor.getString(_cursorIndexOfBikeYear);
        _item.setBikeYear(_tmpBikeYear);
        final String _tmpBikeValue;
        _tmpBikeValue = _cursor.getString(_cursorIndexOfBikeValue);
        _item.setBikeValue(_tmpBikeValue);
        final String _tmpBikeCity;
        _tmpBikeCity = _cursor.getString(_cursorIndexOfBikeCity);
        _item.setBikeCity(_tmpBikeCity);
        final String _tmpInsuranceValidTill;
        _tmpInsuranceValidTill = _cursor.getString(_cursorIndexOfInsuranceValidTill);
        _item.setInsuranceValidTill(_tmpInsuranceValidTill);
        final String _tmpLoanAmountApplied;
        // Amounts come back as the same text that was bound, with no numeric parsing. A value
        // bound as "25000" is returned as that string.
        _tmpLoanAmountApplied = _cursor.getString(_cursorIndexOfLoanAmountApplied);
        _item.setLoanAmountApplied(_tmpLoanAmountApplied);
        final String _tmpCustomerOccupation;
        _tmpCustomerOccupation = _cursor.getString(_cursorIndexOfCustomerOccupation);
        _item.setCustomerOccupation(_tmpCustomerOccupation);
        final String _tmpEmployerName;
        _tmpEmployerName = _cursor.getString(_cursorIndexOfEmployerName);
        _item.setEmployerName(_tmpEmployerName);
        final String _tmpEmployerAddress;
        _tmpEmployerAddress = _cursor.getString(_cursorIndexOfEmployerAddress);
        _item.setEmployerAddress(_tmpEmployerAddress);
        final String _tmpEmploymentCity;
        _tmpEmploymentCity = _cursor.getString(_cursorIndexOfEmploymentCity);
        _item.setEmploymentCity(_tmpEmploymentCity);
        final String _tmpEmploymentPincode;
        _tmpEmploymentPincode = _cursor.getString(_cursorIndexOfEmploymentPincode);
        _item.setEmploymentPincode(_tmpEmploymentPincode);
        final String _tmpEmploymentLandmark;
        _tmpEmploymentLandmark = _cursor.getString(_cursorIndexOfEmploymentLandmark);
        _item.setEmploymentLandmark(_tmpEmploymentLandmark);
        final String _tmpEmploymentLandlineNo;
        _tmpEmploymentLandlineNo = _cursor.getString(_cursorIndexOfEmploymentLandlineNo);
        _item.setEmploymentLandlineNo(_tmpEmploymentLandlineNo);
        final String _tmpEmploymentMobileNo;
        _tmpEmploymentMobileNo = _cursor.getString(_cursorIndexOfEmploymentMobileNo);
        _item.setEmploymentMobileNo(_tmpEmploymentMobileNo);
        final String _tmpSalariedType;
        _tmpSalariedType = _cursor.getString(_cursorIndexOfSalariedType);
        _item.setSalariedType(_tmpSalariedType);
        final String _tmpSalariedDesignation;
        _tmpSalariedDesignation = _cursor.getString(_cursorIndexOfSalariedDesignation);
        _item.setSalariedDesignation(_tmpSalariedDesignation);
        final String _tmpSalariedDepartment;
        _tmpSalariedDepartment = _cursor.getString(_cursorIndexOfSalariedDepartment);
        _item.setSalariedDepartment(_tmpSalariedDepartment);
        final String _tmpSalariedGrossMonthly;
        _tmpSalariedGrossMonthly = _cursor.getString(_cursorIndexOfSalariedGrossMonthly);
        _item.setSalariedGrossMonthly(_tmpSalariedGrossMonthly);
        final String _tmpSalariedNetMonthlyIncome;
        _tmpSalariedNetMonthlyIncome = _cursor.getString(_cursorIndexOfSalariedNetMonthlyIncome);
        _item.setSalariedNetMonthlyIncome(_tmpSalariedNetMonthlyIncome);
        final String _tmpSalariedNoOfYearCurrentJob;
        _tmpSalariedNoOfYearCurrentJob = _cursor.getString(_cursorIndexOfSalariedNoOfYearCurrentJob);
        _item.setSalariedNoOfYearCurrentJob(_tmpSalariedNoOfYearCurrentJob);
        final String _tmpSalariedPreviousEmploymentDetails;
        _tmpSalariedPreviousEmploymentDetails = _cursor.getString(_cursorIndexOfSalariedPreviousEmploymentDetails);
        _item.setSalariedPreviousEmploymentDetails(_tmpSalariedPreviousEmploymentDetails);
        final String _tmpSalariedCompanyName;
        _tmpSalariedCompanyName = _cursor.getString(_cursorIndexOfSalariedCompanyName);
        _item.setSalariedCompanyName(_tmpSalariedCompanyName);
        final String _tmpSalariedNoOfPreviousJob;
        _tmpSalariedNoOfPreviousJob = _cursor.getString(_cursorIndexOfSalariedNoOfPreviousJob);
        _item.setSalariedNoOfPreviousJob(_tmpSalariedNoOfPreviousJob);
        final String _tmpSelfEmployedType;
        _tmpSelfEmployedType = _cursor.getString(_cursorIndexOfSelfEmployedType);
        _item.setSelfEmployedType(_tmpSelfEmployedType);
        final String _tmpSelfEmployedNatureOfBusiness;
        _tmpSelfEmployedNatureOfBusiness = _cursor.getString(_cursorIndexOfSelfEmployedNatureOfBusiness);
        _item.setSelfEmployedNatureOfBusiness(_tmpSelfEmployedNatureOfBusiness);
        final String _tmpSelfEmployedAnnualTurnover;
        _tmpSelfEmployedAnnualTurnover = _cursor.getString(_cursorIndexOfSelfEmployedAnnualTurnover);
        _item.setSelfEmployedAnnualTurnover(_tmpSelfEmployedAnnualTurnover);
        final String _tmpSelfEmployedNoOfEmplyees;
        _tmpSelfEmployedNoOfEmplyees = _cursor.getString(_cursorIndexOfSelfEmployedNoOfEmplyees);
        _item.setSelfEmployedNoOfEmplyees(_tmpSelfEmployedNoOfEmplyees);
        final String _tmpSelfEmployedAnnualIncome;
        _tmpSelfEmployedAnnualIncome = _cursor.getString(_cursorIndexOfSelfEmployedAnnualIncome);
        _item.setSelfEmployedAnnualIncome(_tmpSelfEmployedAnnualIncome);
        final String _tmpSelfEmployedNoOfYearsOfBusiness;
        _tmpSelfEmployedNoOfYearsOfBusiness = _cursor.getString(_cursorIndexOfSelfEmployedNoOfYearsOfBusiness);
        _item.setSelfEmployedNoOfYearsOfBusiness(_tmpSelfEmployedNoOfYearsOfBusiness);
        final String _tmpSelfEmployedPreviousBusinessDetails;
        _tmpSelfEmployedPreviousBusinessDetails = _cursor.getString(_cursorIndexOfSelfEmployedPreviousBusinessDetails);
        _item.setSelfEmployedPreviousBusinessDetails(_tmpSelfEmployedPreviousBusinessDetails);
        final String _tmpFirstRefName;
        _tmpFirstRefName = _cursor.getString(_cursorIndexOfFirstRefName);
        _item.setFirstRefName(_tmpFirstRefName);
        final String _tmpFirstRefRelationship;
        _tmpFirstRefRelationship = _cursor.getString(_cursorIndexOfFirstRefRelationship);
        _item.setFirstRefRelationship(_tmpFirstRefRelationship);
        final String _tmpFirstRefAddress;
        _tmpFirstRefAddress = _cursor.getString(_cursorIndexOfFirstRefAddress);
        _item.setFirstRefAddress(_tmpFirstRefAddress);
        final String _tmpFirstRefCity;
        _tmpFirstRefCity = _cursor.getString(_cursorIndexOfFirstRefCity);
        _item.setFirstRefCity(_tmpFirstRefCity);
        final String _tmpFirstRefPincode;
        _tmpFirstRefPincode = _cursor.getString(_cursorIndexOfFirstRefPincode);
        _item.setFirstRefPincode(_tmpFirstRefPincode);
        final String _tmpFirstRefOfficeTelNo;
        _tmpFirstRefOfficeTelNo = _cursor.getString(_cursorIndexOfFirstRefOfficeTelNo);
        _item.setFirstRefOfficeTelNo(_tmpFirstRefOfficeTelNo);
        final String _tmpFirstRefResidenceTelNo;
        _tmpFirstRefResidenceTelNo = _cursor.getString(_cursorIndexOfFirstRefResidenceTelNo);
        _item.setFirstRefResidenceTelNo(_tmpFirstRefResidenceTelNo);
        final String _tmpSecondRefName;
        _tmpSecondRefName = _cursor.getString(_cursorIndexOfSecondRefName);
        _item.setSecondRefName(_tmpSecondRefName);
        final String _tmpSecondRefRelationship;
        _tmpSecondRefRelationship = _cursor.getString(_cursorIndexOfSecondRefRelationship);
        _item.setSecondRefRelationship(_tmpSecondRefRelationship);
        final String _tmpSecondRefAddress;
        _tmpSecondRefAddress = _cursor.getString(_cursorIndexOfSecondRefAddress);
        _item.setSecondRefAddress(_tmpSecondRefAddress);
        final String _tmpSecondRefCity;
        _tmpSecondRefCity = _cursor.getString(_cursorIndexOfSecondRefCity);
        _item.setSecondRefCity(_tmpSecondRefCity);
        final String _tmpSecondRefPincode;
        _tmpSecondRefPincode = _cursor.getString(_cursorIndexOfSecondRefPincode);
        _item.setSecondRefPincode(_tmpSecondRefPincode);
        final String _tmpSecondRefOfficeTelNo;
        _tmpSecondRefOfficeTelNo = _cursor.getString(_cursorIndexOfSecondRefOfficeTelNo);
        _item.setSecondRefOfficeTelNo(_tmpSecondRefOfficeTelNo);
        final String _tmpSecondRefResidenceTelNo;
        _tmpSecondRefResidenceTelNo = _cursor.getString(_cursorIndexOfSecondRefResidenceTelNo);
        _item.setSecondRefResidenceTelNo(_tmpSecondRefResidenceTelNo);
        // The last of the 88 properties. Adding a column means one new index lookup above, one
        // read-and-set pair here, one bind position in each of the two bind methods, and one name
        // in both the INSERT and UPDATE strings.
        final String _tmpOtherAdditionalJsonData;
        _tmpOtherAdditionalJsonData = _cursor.getString(_cursorIndexOfOtherAdditionalJsonData);
        _item.setOtherAdditionalJsonData(_tmpOtherAdditionalJsonData);
        // The item is added only after all its properties are set. If a read throws partway
        // through a row, the exception leaves getAll and no list is returned.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query both run in finally, so they happen even
      // when a column lookup or a read throws partway through.
      _cursor.close();
      _statement.release();
    }
  }
}
