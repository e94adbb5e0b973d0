/*
 * Carries a tag and an ArrayList of days. The constructor's list replaces the empty default, and
 * getDays returns it.
 */
package com.taltator.android.mmd.presentation.events;

import com.taltator.android.mmd.data.model.Day;

public class DaysEvent extends
		BaseEvent {
	private java.util.ArrayList<Day> days = new java.util.ArrayList<Day>();

	public DaysEvent(String tag, java.util.ArrayList<Day> days) {
		super(tag);
		this.days = days;
	}

	public java.util.ArrayList<Day> getDays() {
		return days;
	}
}
