/*
 * Carries the from and to date strings of a CSV download request; with no validation annotations,
 * any text reaches the action as given.
 */
package jp.qualevik.webformmanager.form;

public class CsvDownloadForm {
	public String fromDate;
	public String toDate;
}
