package com.taltator.android.mmd.interactor;

import android.content.Context;
import android.content.SharedPreferences;

import com.taltator.android.mmd.module.ForApplication;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class SaveBookUnlockJob extends Job implements Interactor {

    @ForApplication
    @Inject
    Context context;
    private int bookId;

    public SaveBookUnlockJob(int bookId) {
        super(new Params(1).persist());
        this.bookId = bookId;
    }

    @Override
    public void onAdded() {

    }

    // Adds the book id to the set of unlocked books in the shared preferences
    @Override
    public void onRun() {

        // Anything that reads the unlocked books must use this same file name and the "pref:book"
        // key.
        SharedPreferences preferences = context.getSharedPreferences("LPM_MMD", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Copy, since the set returned by getStringSet must not be modified in place
        Set<String> bookSet = new HashSet<String>(preferences.getStringSet("pref:book", new HashSet<String>()));
        // The id is stored as its decimal string, so book 42 becomes "42". When that entry is
        // already present, nothing is written.
        if(!bookSet.contains(bookId + "")) {
            bookSet.add(bookId + "");
            editor.putStringSet("pref:book", bookSet);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background. It reports no success or failure.
            editor.apply();
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
