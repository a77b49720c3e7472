/*
 * Plain holder for one entry, every field a string, including gender and occupation, with each
 * phone number kept whole rather than split into three parts.
 */
package jp.qualevik.webform.dto;

public class EntryDto {

	public String seiKanji;

	public String meiKanji;

	public String seiKana;

	public String meiKana;

	public String birthDate;

	public String gender;

	public String zip1;

	public String zip2;

	public String address1;

	public String address2;

	public String address3;

	public String address4;

	public String tel;

	public String eTel;

	public String email;

	public String occupation;
}
