/*
 * Serializable set of editable operator attributes keyed by id: name, role as a code plus display
 * text, and separate lock and disabled flags.
 */
package jp.qualevik.webformmanager.dto;

import java.io.Serializable;

public class EditUserDto implements Serializable{
	private static final long serialVersionUID = 1L;
	public String id;
	public String operatorName;
	public String role;
	public String roleText;
	public boolean lock;
	public boolean disabled;
}
