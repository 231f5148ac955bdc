/*
 * Has setters only; Gson reads the fields directly, so each field name is the JSON key, and a
 * field left null is omitted from Gson's default output.
 */
package com.zalnenia.android.IMsdk.domain;

import java.util.List;
import java.util.Map;

/**
 * Group description sent as JSON to the address book's buildGroup; each element holds
 * "elementId" and "elementType".
 */
public class GroupInfo {
	private String groupId;
	private String creator;
	private String domain;
	/**
	 * The JSON key is setAdmin, the field's name, not the setter's.
	 */
	private String setAdmin;
	private String groupName;
	private List<Map<String, String>> elements;
	private String isPublicView;

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public void setSetAdmin(String setAdmin) {
		this.setAdmin = setAdmin;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setElements(List<Map<String, String>> elements) {
		this.elements = elements;
	}

	public void setIsPublicView(String isPublicView) {
		this.isPublicView = isPublicView;
	}
}
