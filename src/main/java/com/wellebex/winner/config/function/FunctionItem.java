package com.wellebex.winner.config.function;

/**
 * One line of the function registry (assets/functions.properties): a function id with its title,
 * activity class, the business class of a generic page, the server function a general query sends
 * and its flags ("dates": the query takes a date range; "hidden": the function is switched off).
 */
public class FunctionItem {

	private String id;

	private String title;

	private String activityClassName;

	private String businessClassName;

	private String functionId;

	private String flags;

	public FunctionItem(String id, String title, String activityClassName,
			String businessClassName, String functionId, String flags) {
		this.id = id;
		this.title = title;
		this.activityClassName = activityClassName;
		this.businessClassName = businessClassName;
		this.functionId = functionId;
		this.flags = flags;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getActivityClassName() {
		return activityClassName;
	}

	public String getBusinessClassName() {
		return businessClassName;
	}

	/** "main" or "main-sub", for example "13009-2"; null when none is configured. */
	public String getFunctionId() {
		return functionId;
	}

	public boolean hasDateRange() {
		return flags != null && flags.contains("dates");
	}

	public boolean isHidden() {
		return flags != null && flags.contains("hidden");
	}
}
