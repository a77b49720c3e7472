/*
 * Collects search criteria for applications, and annotations check each one: lengths, digits,
 * katakana, a seven-digit postal code, e-mail and yyyy/MM/dd dates. getSearchString turns the
 * non-empty criteria into a SQL WHERE condition. Each value passes through escapeSql and goes
 * inside single quotes. Conditions are joined with "and", so every criterion given must hold.
 */
package jp.qualevik.webformmanager.form;

import java.io.Serializable;

import org.seasar.struts.annotation.Arg;
import org.seasar.struts.annotation.DateType;
import org.seasar.struts.annotation.EmailType;
import org.seasar.struts.annotation.IntegerType;
import org.seasar.struts.annotation.Mask;
import org.seasar.struts.annotation.Maxlength;
import org.seasar.struts.annotation.Msg;

// ステータスフォーム
public class StatusForm implements Serializable{
	/**
	 * Fixed version number used by Java serialization of the form.
	 */
	private static final long serialVersionUID = 1L;
	// ページ数
	@IntegerType
	public String page;
	
	// 申込番号
	@Maxlength(maxlength = 20, msg=@Msg(resource = false, key = "申込番号は２０文字以内で入力してください"))
	@IntegerType(msg=@Msg(resource = false, key = "申込番号は数字で入力してください"))
	public String id;
	
	// 姓（漢字）
	@Maxlength(maxlength = 20, msg=@Msg(resource = false, key = "姓（漢字）は２０文字以内で入力してください"))
	public String seiKanji;
	
	// 名（漢字）
	@Maxlength(maxlength = 20, msg=@Msg(resource = false, key = "名（漢字）は２０文字以内で入力してください"))
	public String meiKanji;
	
	// 姓（カナ）
	@Maxlength(maxlength = 20, msg=@Msg(resource = false, key = "姓（カナ）は２０文字以内で入力してください"))
	@Mask(mask="^[ァ-ヶ|ー]+$", msg=@Msg(resource = false, key = "姓（カナ）はカタカナで入力してください"))
	public String seiKana;
	
	// 名（カナ）
	@Maxlength(maxlength = 20, msg=@Msg(resource = false, key = "名（カナ）は２０文字以内で入力してください"))
	@Mask(mask="^[ァ-ヶ|ー]+$", msg=@Msg(resource = false, key = "名（カナ）はカタカナで入力してください"))
	public String meiKana;
	
	// 郵便番号
	@Maxlength(maxlength = 7, msg=@Msg(resource = false, key = "郵便番号は7文字以内で入力してください"))
	@Mask(mask="^[0-9]{7,7}$", msg=@Msg(resource = false, key = "郵便番号は数字７桁で入力してください"))
	public String zip;

	// メールアドレス
	@EmailType(arg0=@Arg(resource=false, key="メールアドレス"), msg=@Msg(resource=false, key="メールアドレスの形式が間違っています"))
	@Maxlength(maxlength = 50, msg=@Msg(resource = false, key = "メールアドレスは５０文字以内で入力してください"))
	public String email;

	// 開始日付
	@DateType(datePatternStrict = "yyyy/MM/dd", msg=@Msg(resource = false, key = "開始日付はYYYY/MM/DD形式で入力してください"))
	public String fromDate;
	
	// 終了日付
	@DateType(datePatternStrict = "yyyy/MM/dd", msg=@Msg(resource = false, key = "終了日付はYYYY/MM/DD形式で入力してください"))
	public String toDate;
	
	// 動的に検索文字列を求めます
	public String getSearchString() {
		// 検索条件の初期値（常に真）
		String where = "1 = 1";
		// 入力された申込番号と一致するか
		if (id != null && !id.equals("")) {
			where += " and ";
			where += "id = '" + escapeSql(id) + "'";
		}
		// 入力された姓（漢字）と一致するか
		if (seiKanji != null && !seiKanji.equals("")) {
			where += " and ";
			where += "sei_kanji = '" + escapeSql(seiKanji) + "'";
		}
		// 入力された名（漢字）と一致するか
		if (meiKanji != null && !meiKanji.equals("")) {
			where += " and ";
			where += "mei_kanji = '" + escapeSql(meiKanji) + "'";
		}
		// 入力された姓（カナ）と一致するか
		if (seiKana != null && !seiKana.equals("")) {
			where += " and ";
			where += "sei_kana = '" + escapeSql(seiKana) + "'";
		}
		// 入力された名（カナ）と一致するか
		if (meiKana != null && !meiKana.equals("")) {
			where += " and ";
			where += "mei_kana = '" + escapeSql(meiKana) + "'";
		}
		// 入力された郵便番号と一致するか
		if (zip != null && !zip.equals("")) {
			where += " and ";
			where += "concat(zip1,zip2) = '" + escapeSql(zip) + "'";
		}
		// 入力されたメールアドレスと一致するか
		if (email != null && !email.equals("")) {
			where += " and ";
			where += "e_mail = '" + escapeSql(email) + "'";
		}
		// 入力された開始日付より後か
		if (fromDate != null && !fromDate.equals("")) {
			where += " and ";
			where += "request_date > '" + escapeSql(fromDate) + "'";
		}
		// 入力された終了日付より前か
		if (toDate != null && !toDate.equals("")) {
			where += " and ";
			where += "request_date < '" + escapeSql(toDate) + "'";
		}
		// With only seiKanji "a'b" and zip "1234567" set, the result is "1 = 1 and sei_kanji =
		// 'a''b' and concat(zip1,zip2) = '1234567'". With every field null or empty it stays "1 =
		// 1", which places no restriction. The date bounds use > and <, so a request_date equal to
		// fromDate or toDate does not match.
		return where;
	}

	// 文字列リテラルに埋め込むためにエスケープします
	private static String escapeSql(String value) {
		// Backslashes are doubled and each single quote becomes two; for example a\'b becomes
		// a\\''b. A null argument would throw NullPointerException, but every caller here checks
		// for null first.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
}
