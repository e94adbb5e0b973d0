package com.taltator.luna.common.event;

/**
 * Posted once a user has signed in or signed up and been authorized. The tag is the return tag
 * the login was opened with, so the screen that opened it knows the result is its own.
 */
public class LunaUserAuthorizedEvent {

    private final String tag;

    public LunaUserAuthorizedEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
