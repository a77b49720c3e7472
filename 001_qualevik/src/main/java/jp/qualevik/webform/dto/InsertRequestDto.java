/*
 * Field set for an insert call: the entry with phones split into three parts, gender and
 * occupation each as an integer code plus its text, and the client's IP address and session id.
 */
package jp.qualevik.webform.dto;

import org.seasar.extension.jdbc.annotation.Out;

public class InsertRequestDto {

	@Out
	public int id;

	public String seiKanji;

	public String meiKanji;

	public String seiKana;

	public String meiKana;

	public String birthDate;

	public int gender;

	public String genderText;

	public String zip1;

	public String zip2;

	public String address1;

	public String address2;

	public String address3;

	public String address4;

	public String tel1;

	public String tel2;

	public String tel3;

	public String eTel1;

	public String eTel2;

	public String eTel3;

	public String email;

	public int occupation;

	public String occupationText;

	public String ipAddress;

	public String sessionId;
}
