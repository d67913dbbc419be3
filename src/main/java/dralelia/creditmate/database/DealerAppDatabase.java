/*
 * Declares the Room database with a single DAO for application-form leads; DealerAppDatabase_Impl
 * creates its table and supplies that DAO.
 */
package dralelia.creditmate.database;

import android.arch.persistence.room.RoomDatabase;

import dralelia.creditmate.database.application.ApplicationFormDao;

/**
 * The app's Room database "DEALER_APP_DB"; it holds the application forms (table app_form_lead_data).
 */
public abstract class DealerAppDatabase extends RoomDatabase {
    public abstract ApplicationFormDao getAppFormLeadDao();
}
