/*
 * Serializable data for creating an operator: id, password, display name, and role as both a code
 * and its display text.
 */
package jp.qualevik.webformmanager.dto;

import java.io.Serializable;

public class NewUserDto implements Serializable{
	private static final long serialVersionUID = 1L;
	public String id;
	public String password;
	public String operatorName;
	public String role;
	public String roleText;
}
