/*
 * Carries a tag with the id and list position of a day; only the id has a getter.
 */
package com.taltator.android.mmd.presentation.events;

public class DayDeleteEvent extends BaseEvent {

	long dayId;
	int position;

	public DayDeleteEvent(String tag, long id, int position) {
		super(tag);
		this.dayId = id;
		this.position = position;
	}

	public long getDayId() {
		return dayId;
	}
}
