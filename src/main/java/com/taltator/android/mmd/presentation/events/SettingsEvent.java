package com.taltator.android.mmd.presentation.events;

public class SettingsEvent extends BaseEvent {

	private String content;
	private boolean fresh;

	/**
	 * Carries a setting's text and whether it came from the server now rather than from the cache.
	 */
	public SettingsEvent(String tag, String content, boolean fresh) {
		super(tag);
		this.content = content;
		this.fresh = fresh;
	}

	public String getContent() {
		return content;
	}

	public boolean isFresh() {
		return fresh;
	}
}
