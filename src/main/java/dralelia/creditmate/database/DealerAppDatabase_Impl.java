/*
 * Builds the SQLite open helper for a database with one table, app_form_lead_data, at schema
 * version 1, and hands out one shared LeadDaoImpl. When the database opens, Room runs the
 * delegate: createAllTables on a fresh file, then onOpen, which stores the database handle and
 * starts the invalidation tracker. The tracker watches only that one table. clearAllTables empties
 * the table without dropping it.
 */
package dralelia.creditmate.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;

import dralelia.creditmate.database.application.ApplicationFormDao;
import dralelia.creditmate.database.application.LeadDaoImpl;

/**
 * Room's implementation of DealerAppDatabase, found by Room.databaseBuilder under this name. Written by hand (no
 * annotation processor): it creates the one table that LeadDaoImpl reads and writes.
 */
public final class DealerAppDatabase_Impl extends DealerAppDatabase {
    /**
     * volatile so that the double-checked creation in getAppFormLeadDao publishes a fully built
     * DAO to other threads.
     */
    private volatile ApplicationFormDao appFormLeadDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 1 is the schema version and "app_form_lead_data-1" is the identity string; Room keeps
        // the identity in the database file and checks it when opening, so a file made with a
        // different string is refused.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            protected void createAllTables(SupportSQLiteDatabase db) {
                // The five change flags are non-null integers; every other column except the
                // primary key id is nullable text, so amounts and dates are stored as strings.
                db.execSQL("CREATE TABLE IF NOT EXISTS `app_form_lead_data` (`personalDetailsChangeFlag` INTEGER NOT NULL, `residentialDetailsChangeFlag` INTEGER NOT NULL, `bikeDetailsChangeFlag` INTEGER NOT NULL, `employmentDetailsChangeFlag` INTEGER NOT NULL, `referencesChangeFlag` INTEGER NOT NULL, `id` TEXT NOT NULL, `referenceNumber` TEXT, `customerName` TEXT, `customerMobile` TEXT, `customerEmail` TEXT, `customerPanNo` TEXT, `customerAadharNo` TEXT, `customerMonthlyIncome` TEXT, `customerDepositAmount` TEXT, `customerDob` TEXT, `customerGender` TEXT, `pincode` TEXT, `customerDependents` TEXT, `customerHouse` TEXT, `customerGuardianFullName` TEXT, `customerStatus` TEXT, `customerEducation` TEXT, `residenceAddress` TEXT, `city` TEXT, `landmark` TEXT, `landlineNo` TEXT, `residenceIs` TEXT, `typeOfHouse` TEXT, `noOfYears` TEXT, `monthlyRent` TEXT, `permanentResidentAddress` TEXT, `permanentCity` TEXT, `permanentPincode` TEXT, `permanentLandmark` TEXT, `permanantLandlineNo` TEXT, `permanantMobileNo` TEXT, `bikeName` TEXT, `bikeBrand` TEXT, `bikeModel` TEXT, `bikeProduct` TEXT, `bikeMarginMoney` TEXT, `bikeInvoiceAmount` TEXT, `insuranceBy` TEXT, `tenureInMonths` TEXT, `bikeYear` TEXT, `bikeValue` TEXT, `bikeCity` TEXT, `insuranceValidTill` TEXT, `loanAmountApplied` TEXT, `customerOccupation` TEXT, `employerName` TEXT, `employerAddress` TEXT, `employmentCity` TEXT, `employmentPincode` TEXT, `employmentLandmark` TEXT, `employmentLandlineNo` TEXT, `employmentMobileNo` TEXT, `salariedType` TEXT, `salariedDesignation` TEXT, `salariedDepartment` TEXT, `salariedGrossMonthly` TEXT, `salariedNetMonthlyIncome` TEXT, `salariedNoOfYearCurrentJob` TEXT, `salariedPreviousEmploymentDetails` TEXT, `salariedCompanyName` TEXT, `salariedNoOfPreviousJob` TEXT, `selfEmployedType` TEXT, `selfEmployedNatureOfBusiness` TEXT, `selfEmployedAnnualTurnover` TEXT, `selfEmployedNoOfEmplyees` TEXT, `selfEmployedAnnualIncome` TEXT, `selfEmployedNoOfYearsOfBusiness` TEXT, `selfEmployedPreviousBusinessDetails` TEXT, `firstRefName` TEXT, `firstRefRelationship` TEXT, `firstRefAddress` TEXT, `firstRefCity` TEXT, `firstRefPincode` TEXT, `firstRefOfficeTelNo` TEXT, `firstRefResidenceTelNo` TEXT, `secondRefName` TEXT, `secondRefRelationship` TEXT, `secondRefAddress` TEXT, `secondRefCity` TEXT, `secondRefPincode` TEXT, `secondRefOfficeTelNo` TEXT, `secondRefResidenceTelNo` TEXT, `otherAdditionalJsonData` TEXT, PRIMARY KEY(`id`))");
            }

            @Override
            protected void dropAllTables(SupportSQLiteDatabase db) {
                // Room calls this when it throws the schema away and rebuilds it.
                db.execSQL("DROP TABLE IF EXISTS `app_form_lead_data`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                // Both steps must run on every open: mDatabase is the handle the base class runs
                // its queries on, and the tracker is bound to this same connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase db) {
            }
        }, "app_form_lead_data-1");
        // The factory taken from the configuration opens the named file, with the RoomOpenHelper
        // as its callback so that create and open events reach the delegate.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only this table is tracked, so a table added to the schema but not listed here would
        // never notify observers.
        return new InvalidationTracker(this, "app_form_lead_data");
    }

    @Override
    public void clearAllTables() {
        // Removes every row but keeps the table, so the identity check and the DAO keep working
        // afterwards.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `app_form_lead_data`");
    }

    @Override
    public ApplicationFormDao getAppFormLeadDao() {
        // The unlocked check skips the lock once the DAO exists, and the check inside the lock
        // stops two threads from each building one.
        if (appFormLeadDao == null) {
            synchronized (this) {
                if (appFormLeadDao == null) {
                    appFormLeadDao = new LeadDaoImpl(this);
                }
            }
        }
        return appFormLeadDao;
    }
}
