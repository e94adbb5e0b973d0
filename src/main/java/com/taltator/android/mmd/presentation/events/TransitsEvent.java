package com.taltator.android.mmd.presentation.events;

import com.taltator.android.mmd.data.model.Transit;

public class TransitsEvent extends BaseEvent {

	private Transit origin;
	private Transit destination;

	/**
	 * Pairs an origin and a destination transit. Each is stored as given, including null.
	 */
	public TransitsEvent(String tag, Transit origin, Transit destination) {
		super(tag);
		this.origin = origin;
		this.destination = destination;
	}

	public Transit getOrigin() {
		return origin;
	}

	public Transit getDestination() {
		return destination;
	}
}
