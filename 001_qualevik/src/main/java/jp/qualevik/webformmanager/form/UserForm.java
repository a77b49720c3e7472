/*
 * Operator search form. getSearchString returns "1 = 1", and adds an escaped id match when
 * operatorId is non-empty, giving for example "1 = 1 and id = 'op1'".
 */
package jp.qualevik.webformmanager.form;

import org.seasar.struts.annotation.IntegerType;

// ユーザフォーム
public class UserForm 
{
	// ページ数
	@IntegerType
	public String page;
	// オペレータID
	public String operatorId;
	
	// 動的に検索文字列を求めます
	public String getSearchString() {
		// 検索条件の初期値（常に真）
		String where = "1 = 1";
		// 入力されたオペレータIDと一致するか
		if (operatorId != null && !operatorId.equals("")) {
			where += " and ";
			where += "id = '" + escapeSql(operatorId) + "'";
		}
		return where;
	}

	// 文字列リテラルに埋め込むためにエスケープします
	private static String escapeSql(String value) {
		// Doubles backslashes and single quotes, as in the status search.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
}
