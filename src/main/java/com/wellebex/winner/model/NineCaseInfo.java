package com.wellebex.winner.model;

/**
 * One cell of a nine-case grid: a function id, its label and icon (0: the default icon).
 */
public class NineCaseInfo {

	public String id;

	public String label;

	public int icon;

	public static NineCaseInfo create(String id, String label) {
		NineCaseInfo info = new NineCaseInfo();
		info.id = id;
		info.label = label;
		return info;
	}
}
