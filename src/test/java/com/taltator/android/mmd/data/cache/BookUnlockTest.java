/*
 * Checks that a saved book unlock is stored in shared preferences and reaches IAPCache only after
 * a separate read job runs. Each job is built directly, given the test's context by withContext,
 * and run synchronously through onRun, so no job queue is involved.
 */
package com.taltator.android.mmd.data.cache;

import android.content.Context;

import com.path.android.jobqueue.Job;
import com.taltator.android.mmd.interactor.GetBookUnlockJob;
import com.taltator.android.mmd.interactor.SaveBookUnlockJob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BookUnlockTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test public void unlockedBooksAreReadBackIntoTheIapCache() throws Throwable {
        // The save runs twice with the same id. The stored value is a string set, so the assertion
        // below expects the single element "2" and not a duplicate.
        withContext(new SaveBookUnlockJob(2), "context").onRun();
        withContext(new SaveBookUnlockJob(2), "context").onRun();
        assertEquals(Collections.singleton("2"),
                context.getSharedPreferences("LPM_MMD", Context.MODE_PRIVATE).getStringSet("pref:book", null));
        // Saving alone leaves IAPCache untouched. The id shows up there only once GetBookUnlockJob
        // has read the preference back.
        assertFalse(IAPCache.containsProductId(2));

        // The read job receives its context through a field named appContext, not context, so the
        // name is passed explicitly.
        withContext(new GetBookUnlockJob(), "appContext").onRun();
        assertTrue(IAPCache.containsProductId(2));
    }

    /** Sets the job's injected context field, as the app graph does when the job is queued. */
    private <T extends Job> T withContext(T job, String field) throws Exception {
        // getDeclaredField searches only the job's own class, so the field must be declared there
        // and not inherited. setAccessible is what allows a private field to be written.
        Field f = job.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(job, context);
        return job;
    }
}
