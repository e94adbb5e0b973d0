package com.taltator.android.mmd.presentation.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;

import com.taltator.android.mmd.R;
import com.taltator.android.mmd.data.model.Day;

/**
 * Screen with a share action. The subclass builds what is shared (text, link, photo URL and a
 * screenshot file); the share action hands it to a chooser of sharing apps.
 */
public abstract class SharingActivity extends BaseActivity {

    public static final String EXTRA_PHOTO_URL = "extra:photo_url";
    public static final String EXTRA_SHARE_TYPE = "extra:share_type";

    public abstract Sharable buildSharable();

    /**
     * Writes the image to share and returns its location, or null when there is none.
     */
    public abstract Uri createShareImageUri();

    public abstract String getPhotoUrl();

    /**
     * The share text for a day: its name in the share message.
     */
    public String buildShareMessage(Day day) {
        return getString(R.string.share_day_message, day.getName());
    }

    public Sharable createSharable(int type, String title, String message, String link, Uri image, String tag) {
        return new Sharable(type, title, message, link, image, tag);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.menu_share, Menu.NONE, R.string.share_action);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_share) {
            share();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the text with the link and tag, the screenshot as the stream and the photo URL to a
     * chooser.
     */
    public void share() {
        Sharable sharable = buildSharable();
        Uri image = sharable.image != null ? sharable.image : createShareImageUri();

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(image != null ? "image/jpeg" : "text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, sharable.title);
        intent.putExtra(Intent.EXTRA_TEXT, sharable.message + " " + sharable.link + " #" + sharable.tag);
        if (image != null) {
            intent.putExtra(Intent.EXTRA_STREAM, image);
        }
        intent.putExtra(EXTRA_PHOTO_URL, getPhotoUrl());
        intent.putExtra(EXTRA_SHARE_TYPE, sharable.type);
        startActivity(Intent.createChooser(intent, getString(R.string.share_action)));
    }

    /**
     * What one share sends: a type, title, message, link, optional image and a tag.
     */
    public static class Sharable {
        final int type;
        final String title;
        final String message;
        final String link;
        final Uri image;
        final String tag;

        public Sharable(int type, String title, String message, String link, Uri image, String tag) {
            this.type = type;
            this.title = title;
            this.message = message;
            this.link = link;
            this.image = image;
            this.tag = tag;
        }
    }
}
