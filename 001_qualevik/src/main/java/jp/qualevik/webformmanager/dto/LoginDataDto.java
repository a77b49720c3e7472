/*
 * Serializable login state for one operator: id and name plus four independent boolean permissions
 * (read, write, CSV download, user management), so any combination of them can be true.
 */
package jp.qualevik.webformmanager.dto;

import java.io.Serializable;

public class LoginDataDto implements Serializable{
	private static final long serialVersionUID = 1L;

	public String operatorId;
	public String operatorName;
	public boolean roleRead;
	public boolean roleWrite;
	public boolean roleCSVDownload;
	public boolean roleUserManager;
}
