package com.wellebex.winner.application.struct;

/**
 * What the function registry knows of one screen: its id, title and activity class.
 */
public class ActivityStruct {

	private String id;

	private String title;

	private String activityClassName;

	public ActivityStruct(String id, String title, String activityClassName) {
		this.id = id;
		this.title = title;
		this.activityClassName = activityClassName;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	/** The activity class, or null when the registry names none or it is not in the app. */
	public Class<?> getActivityClass() {
		return ActivityStruct.load(activityClassName);
	}

	static Class<?> load(String className) {
		if (className == null || className.length() == 0) {
			return null;
		}
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			return null;
		}
	}
}
