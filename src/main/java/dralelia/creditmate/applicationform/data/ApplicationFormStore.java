/*
 * Wraps the application-form DAO so that insert, update, delete-all and load-all each run on a
 * background AsyncTask while the caller waits for the outcome. Each public method builds a fresh
 * task around the shared DAO, calls execute() then get(), and returns the task's result. The write
 * methods return a fixed status text on success and a generic error text on any exception. loadAll
 * returns the DAO's list, or null when the task fails.
 */
package dralelia.creditmate.applicationform.data;

import android.os.AsyncTask;

import java.util.List;

import dralelia.creditmate.activity.CoreApplication;
import dralelia.creditmate.applicationform.model.ApplicationForm;
import dralelia.creditmate.database.DealerAppDatabase;
import dralelia.creditmate.database.application.ApplicationFormDao;

// Runs each DAO call on an AsyncTask and blocks until its result is available.
public final class ApplicationFormStore {

    /**
     * Both are taken once from the application singleton in the constructor, and every task below
     * shares this one DAO.
     */
    private DealerAppDatabase database;
    private ApplicationFormDao dao;

    public ApplicationFormStore() {
        database = CoreApplication.getInstance().getDealerDatabase();
        dao = database.getAppFormLeadDao();
    }

    public final String save(ApplicationForm applicationForm) {
        String message;
        try {
            // A new task is built per call because an AsyncTask instance can execute only once.
            // get() blocks and returns doInBackground's value; an exception thrown by the DAO
            // arrives here wrapped in an ExecutionException and becomes the error text.
            message = new SaveTask(dao, applicationForm).execute().get();
        } catch (Exception e) {
            e.printStackTrace();
            message = "Some Error Occurred, Please try again";
        }
        return message;
    }

    public final List<ApplicationForm> loadAll() {
        List<ApplicationForm> forms;
        try {
            forms = new LoadAllTask(dao).execute().get();
        } catch (Exception e) {
            e.printStackTrace();
            // Callers must check for null. It marks a failed load, which is distinct from an empty
            // list returned by the DAO.
            forms = null;
        }
        return forms;
    }

    public final String deleteAll() {
        String message;
        try {
            message = new DeleteTask(dao).execute().get();
        } catch (Exception e) {
            e.printStackTrace();
            message = "Some Error Occurred, Please try again";
        }
        return message;
    }

    public final String update(ApplicationForm applicationForm) {
        String message;
        try {
            message = new UpdateTask(dao, applicationForm).execute().get();
        } catch (Exception e) {
            e.printStackTrace();
            message = "Some Error Occurred, Please try again";
        }
        return message;
    }

    private static final class UpdateTask extends AsyncTask<Void, Void, String> {

        ApplicationFormDao dao;
        ApplicationForm form;

        private UpdateTask(ApplicationFormDao dao, ApplicationForm form) {
            this.dao = dao;
            this.form = form;
        }

        @Override
        protected final String doInBackground(Void... voids) {
            return updateForm();
        }

        @Override
        protected final void onPostExecute(String message) {
            forwardResult(message);
        }

        private String updateForm() {
            dao.update(form);
            return "Data Updated";
        }

        /**
         * Passing the value to super does nothing with it; the result reaches the caller only
         * through get() in update.
         */
        private void forwardResult(String message) {
            super.onPostExecute(message);
        }
    }

    private static final class DeleteTask extends AsyncTask<Void, Void, String> {

        ApplicationFormDao dao;

        private DeleteTask(ApplicationFormDao dao) {
            this.dao = dao;
        }

        @Override
        protected final String doInBackground(Void... voids) {
            return deleteAllRows();
        }

        @Override
        protected final void onPostExecute(String message) {
            forwardResult(message);
        }

        private String deleteAllRows() {
            dao.deleteAll();
            // clearForm in the listing fragment compares against this exact text to decide whether
            // to close the screen.
            return "Data Deleted";
        }

        private void forwardResult(String message) {
            super.onPostExecute(message);
        }
    }

    /**
     * Returns the DAO's rows unchanged, with no filtering or ordering applied here.
     */
    private static final class LoadAllTask extends AsyncTask<Void, Void, List<ApplicationForm>> {

        ApplicationFormDao dao;

        public LoadAllTask(ApplicationFormDao dao) {
            this.dao = dao;
        }

        @Override
        protected final List<ApplicationForm> doInBackground(Void... voids) {
            return loadAllForms();
        }

        @Override
        protected final void onPostExecute(List<ApplicationForm> forms) {
            forwardList(forms);
        }

        private List<ApplicationForm> loadAllForms() {
            return dao.getAll();
        }

        private void forwardList(List<ApplicationForm> forms) {
            super.onPostExecute(forms);
        }
    }

    private static final class SaveTask extends AsyncTask<Void, Void, String> {

        ApplicationFormDao dao;
        ApplicationForm form;

        private SaveTask(ApplicationFormDao dao, ApplicationForm form) {
            this.dao = dao;
            this.form = form;
        }

        @Override
        protected final String doInBackground(Void... voids) {
            return saveForm();
        }

        @Override
        protected final void onPostExecute(String result) {
            forwardResult(result);
        }

        private String saveForm() {
            dao.insert(form);
            // populateForm in the listing fragment shows this text as a toast after it stores the
            // server's lead data.
            return "Data Stored";
        }

        private void forwardResult(String result) {
            super.onPostExecute(result);
        }
    }
}
