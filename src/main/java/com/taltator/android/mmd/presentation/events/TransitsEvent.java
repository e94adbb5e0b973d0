package com.taltator.android.mmd.presentation.events;

import com.taltator.android.mmd.data.model.Transit;

public class TransitsEvent extends BaseEvent {

	private Transit firstTransit;
	private Transit secondTransit;

	/**
	 * Pairs a day's transits, morning to afternoon and afternoon to evening. Each is stored as
	 * given, including null.
	 */
	public TransitsEvent(String tag, Transit firstTransit, Transit secondTransit) {
		super(tag);
		this.firstTransit = firstTransit;
		this.secondTransit = secondTransit;
	}

	public Transit getFirstTransit() {
		return firstTransit;
	}

	public Transit getSecondTransit() {
		return secondTransit;
	}
}
