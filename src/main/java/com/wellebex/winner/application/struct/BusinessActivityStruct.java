package com.wellebex.winner.application.struct;

/**
 * A screen shown by a generic page with a business class of its own.
 */
public class BusinessActivityStruct extends ActivityStruct implements ActivityClassProvider {

	private String businessClassName;

	public BusinessActivityStruct(String id, String title, String activityClassName,
			String businessClassName) {
		super(id, title, activityClassName);
		this.businessClassName = businessClassName;
	}

	@Override
	public Class getBusinessClass() {
		return ActivityStruct.load(businessClassName);
	}
}
