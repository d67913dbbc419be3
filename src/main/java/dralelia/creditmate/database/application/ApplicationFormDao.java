/*
 * Declares the persistence operations for application forms: read all stored forms, insert, update
 * or delete one, and delete every form.
 */
package dralelia.creditmate.database.application;

import java.util.List;

import dralelia.creditmate.applicationform.model.ApplicationForm;

public interface ApplicationFormDao {
    List<ApplicationForm> getAll();

    void insert(ApplicationForm applicationForm);

    void deleteAll();

    void delete(ApplicationForm applicationForm);

    void update(ApplicationForm applicationForm);
}
