/*
 * JPA entity mapped to table request_data, one row per submitted request keyed by an int id. It
 * stores name parts, a birth date, gender and occupation each as an int code plus text, a two-part
 * postal code, four address lines, tel1–3 and eTel1–3, an email, the request timestamp, the client
 * IP, the session id, and a status code with its text.
 */
package jp.qualevik.webformmanager.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name="request_data")
public class RequestData {
	@Column(name="id")
	@Id
	public int id;
	
	@Column(name="sei_kanji")
	public String seiKanji;
	
	@Column(name="mei_kanji")
	public String meiKanji;
	
	@Column(name="sei_kana")
	public String seiKana;
	
	@Column(name="mei_kana")
	public String meiKana;
	
	/**
	 * Held as a String, so no date parsing or TemporalType conversion applies to it.
	 */
	@Column(name="birth_date")
	public String birthDate;
	
	/**
	 * Code and text are separate columns with nothing here tying them together, so a writer must
	 * set both.
	 */
	@Column(name="gender")
	public int gender;
	
	@Column(name="gender_text")
	public String genderText;
	
	@Column(name="zip1")
	public String zip1;
	
	@Column(name="zip2")
	public String zip2;
	
	@Column(name="address1")
	public String address1;
	
	@Column(name="address2")
	public String address2;
	
	@Column(name="address3")
	public String address3;
	
	@Column(name="address4")
	public String address4;
	
	@Column(name="tel1")
	public String tel1;
	
	@Column(name="tel2")
	public String tel2;
	
	@Column(name="tel3")
	public String tel3;
	
	@Column(name="e_tel1")
	public String eTel1;
	
	@Column(name="e_tel2")
	public String eTel2;
	
	@Column(name="e_tel3")
	public String eTel3;
	
	@Column(name="e_mail")
	public String email;
	
	@Column(name="occupation")
	public int occupation;
	
	@Column(name="occupation_text")
	public String occupationText;
	
	@Column(name="request_date")
	@Temporal(TemporalType.TIMESTAMP)
	public Date requestDate;
	
	@Column(name="ip_address")
	public String ipAddress;
	
	@Column(name="session_id")
	public String sessionId;
	
	/**
	 * Status code and text are likewise independent columns; StatusChangeDto carries both forms
	 * for the old and new values.
	 */
	@Column(name="status")
	public int status;
	
	@Column(name="status_text")
	public String statusText;
}
