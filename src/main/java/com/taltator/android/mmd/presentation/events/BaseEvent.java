/*
 * Base for the events here; each carries the tag given at construction.
 */
package com.taltator.android.mmd.presentation.events;

public class BaseEvent {

    protected String tag;

    public BaseEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
