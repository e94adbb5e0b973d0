/*
 * Signals only through its tag; it carries no other data.
 */
package com.taltator.android.mmd.presentation.events;

public class DaySavedEvent extends BaseEvent {

    public DaySavedEvent(String tag) {
        super(tag);
    }

}
