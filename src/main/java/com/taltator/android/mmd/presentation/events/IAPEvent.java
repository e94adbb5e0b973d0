/*
 * Carries a tag and a list of IAP items. The caller's list replaces the empty default, and getIaps
 * returns it.
 */
package com.taltator.android.mmd.presentation.events;

import com.taltator.android.mmd.data.model.IAP;

import java.util.ArrayList;
import java.util.List;

public class IAPEvent extends BaseEvent {

    private List<IAP> iaps = new ArrayList<>();

    public IAPEvent(String tag, List<IAP> iaps) {
        super(tag);
        this.iaps = iaps;
    }

    public List<IAP> getIaps() {
        return iaps;
    }
}
