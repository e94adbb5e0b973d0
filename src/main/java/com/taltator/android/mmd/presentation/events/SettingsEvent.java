package com.taltator.android.mmd.presentation.events;

public class SettingsEvent extends BaseEvent {

	private String settingName;
	private boolean enabled;

	/**
	 * Reports one named setting and whether it is now switched on.
	 */
	public SettingsEvent(String tag, String settingName, boolean enabled) {
		super(tag);
		this.settingName = settingName;
		this.enabled = enabled;
	}

	public String getSettingName() {
		return settingName;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
