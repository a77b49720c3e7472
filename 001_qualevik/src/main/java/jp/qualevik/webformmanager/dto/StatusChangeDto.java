/*
 * Serializable description of one status transition on a record identified by an int id. It holds
 * old and new status codes with their texts, a comment and the acting operator id, matching
 * StatusData except for the creation timestamp.
 */
package jp.qualevik.webformmanager.dto;

import java.io.Serializable;

public class StatusChangeDto implements Serializable{
	private static final long serialVersionUID = 1L;
	public int id;
	public int oldStatus;
	public String oldStatusText;
	public int newStatus;
	public String newStatusText;
	public String comment;
	public String operatorId;
}
