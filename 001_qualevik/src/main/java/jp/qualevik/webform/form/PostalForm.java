/*
 * Three unvalidated address fields that mirror address1 to address3 of the entry form.
 */
package jp.qualevik.webform.form;

public class PostalForm {

	/** 都道府県 */
	public String postalAddress1;

	/** 市区郡 */
	public String postalAddress2;

	/** 町名・番地 */
	public String postalAddress3;
}
