/*
 * Checks the application object at startup: it is the instance Robolectric created and has built
 * the shared request queue, and the form store it backs round-trips a form through save, update,
 * loadAll and deleteAll, each returning its own status string.
 */
package dralelia.creditmate.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import dralelia.creditmate.applicationform.data.ApplicationFormStore;
import dralelia.creditmate.applicationform.model.ApplicationForm;

@RunWith(RobolectricTestRunner.class)
public class CoreApplicationTest {
    @Test
    public void startsWithDatabaseAndQueue() {
        assertSame(CoreApplication.getInstance(), RuntimeEnvironment.getApplication());
        assertNotNull(CoreApplication.requestQueue);

        ApplicationFormStore store = new ApplicationFormStore();
        ApplicationForm form = new ApplicationForm();
        form.setId("L-1");
        form.setCustomerName("Ravi Kumar");
        form.setBikeDetailsChangeFlag(true);
        // The flag is set before saving so the check after loading shows that a boolean survives
        // storage.
        assertEquals("Data Stored", store.save(form));

        form.setCustomerName("Ravi K");
        // Update matches the stored row by the id L-1 and replaces it, so loadAll then returns one
        // form with the new name, not two.
        assertEquals("Data Updated", store.update(form));

        List<ApplicationForm> forms = store.loadAll();
        assertEquals(1, forms.size());
        assertEquals("Ravi K", forms.get(0).getCustomerName());
        assertTrue(forms.get(0).isBikeDetailsChangeFlag());

        assertEquals("Data Deleted", store.deleteAll());
        // deleteAll leaves an empty list, not null.
        assertTrue(store.loadAll().isEmpty());
    }
}
