package com.wellebex.winner.application.hsactivity.info.adapter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A node of the news service tree: the service's number, name, parent's number and site, and its
 * sub-services.
 */
public class InfoServiceItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String serviceNo;

	private String name;

	private String parentNo;

	private String site;

	private ArrayList<InfoServiceItem> children = new ArrayList<InfoServiceItem>();

	public InfoServiceItem(String serviceNo, String name) {
		this.serviceNo = serviceNo;
		this.name = name;
	}

	public String getServiceNo() {
		return serviceNo;
	}

	public String getName() {
		return name;
	}

	public void setParentNo(String parentNo) {
		this.parentNo = parentNo;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public ArrayList<InfoServiceItem> getChildren() {
		return children;
	}
}
