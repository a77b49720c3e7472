/*
 * Serializable holder pairing an operator id with a password value and a flag marking it as an
 * initial password.
 */
package jp.qualevik.webformmanager.dto;

import java.io.Serializable;

public class EditPasswordDto implements Serializable{
	private static final long serialVersionUID = 1L;
	public String id;
	public String password;
	public boolean initialPassword;
	
}
