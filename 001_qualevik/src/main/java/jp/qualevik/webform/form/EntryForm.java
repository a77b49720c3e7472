/*
 * Holds the entry form a user submits and declares every check as annotations on the fields, which
 * the form validator reads field by field. Because each message sets resource to false, the key
 * text is shown as the message itself rather than looked up in a bundle. Mask checks skip blank
 * values, so the Required rules are what reject empty input; address4 has no Required rule and may
 * be left blank. birthDate must parse strictly as yyyyMMdd: 19800131 passes, while 19800231 and
 * 1980131 fail. email1 must be a well-formed address of at most 50 characters, and the Validwhen
 * test on email2 fails whenever the two values differ.
 */
package jp.qualevik.webform.form;

import java.io.Serializable;
import java.util.HashMap;

import org.seasar.struts.annotation.Arg;
import org.seasar.struts.annotation.DateType;
import org.seasar.struts.annotation.EmailType;
import org.seasar.struts.annotation.Mask;
import org.seasar.struts.annotation.Maxlength;
import org.seasar.struts.annotation.Msg;
import org.seasar.struts.annotation.Required;
import org.seasar.struts.annotation.Validwhen;

/**
 * The name and address masks wrap a negated character class in ^ and $, so every character must
 * lie outside the listed set. That set covers the range from space to tilde (all printable ASCII),
 * the half-width katakana range ｡-ﾟ, circled numbers, Roman numerals, and unit and era ligatures;
 * the two kanji-name masks also exclude full-width digits and letters. For example, 山田 passes, but
 * Yamada fails on its first letter. The kana masks take katakana from ァ to ヶ plus ー. The zip masks
 * need exactly 3 and then 4 ASCII digits, such as 123 and 4567. Each phone part takes 1 to 10
 * digits.
 */
public class EntryForm implements Serializable {

	/**
	 * Fixed serialization id; changing it makes earlier serialized forms fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	// 姓（漢字）
	@Required( arg0 = @Arg(key="姓（漢字）", resource=false) )
	@Maxlength(maxlength=20, msg = @Msg(key="姓（漢字）は２０文字以内で入力してください", resource = false))
	@Mask(mask = "^[^０-９ａ-ｚＡ-Ｚ -~｡-ﾟ①②③④⑤⑥⑦⑧⑨⑩⑪⑫⑬⑭⑮⑯⑰⑱⑲⑳Ⅰ"
			+ "Ⅱ"
			+ "Ⅲ"
			+ "Ⅳ"
			+ "Ⅴ"
			+ "≡"
			+ "∑"
			+ "∫"
			+ "∮"
			+ "√"
			+ "⊥"
			+ "∠"
			+ "∟"
			+ "⊿"
			+ "∵"
			+ "∩"
			+ "∪"
			+ "№"
			+ "㏍"
			+ "℡"
			+ "㊤"
			+ "㊥"
			+ "㊦"
			+ "㊧"
			+ "㊨"
			+ "㈱"
			+ "㈲"
			+ "㈹"
			+ "㍾"
			+ "㍽"
			+ "㍼"
			+ "㍻"
			+ "㍉"
			+ "㎜"
			+ "㎝"
			+ "㎞"
			+ "㎎"
			+ "㎏"
			+ "㏄"
			+ "㍉"
			+ "㌔"
			+ "㌢"
			+ "㍍"
			+ "㌘"
			+ "㌧"
			+ "㌃"
			+ "㌶"
			+ "㍑"
			+ "㍗"
			+ "㌍"
			+ "㌦"
			+ "㌣"
			+ "㌫"
			+ "㍊"
			+ "㌻ⅠⅡⅢⅣⅤⅥⅦⅧⅨⅩ]+$" , msg = @Msg( key = "姓（漢字）に使用できない文字です（全角英数字・半角・機種依存文字）" , resource = false) )
	public String seiKanji;

	// 名（漢字）
	@Required( arg0 = @Arg(key="名（漢字）", resource=false) )
	@Maxlength(maxlength=20, msg = @Msg(key="名（漢字）は２０文字以内で入力してください", resource = false))
	@Mask(mask = "^[^０-９ａ-ｚＡ-Ｚ -~｡-ﾟ①②③④⑤⑥⑦⑧⑨⑩⑪⑫⑬⑭⑮⑯⑰⑱⑲⑳Ⅰ"
			+ "Ⅱ"
			+ "Ⅲ"
			+ "Ⅳ"
			+ "Ⅴ"
			+ "≡"
			+ "∑"
			+ "∫"
			+ "∮"
			+ "√"
			+ "⊥"
			+ "∠"
			+ "∟"
			+ "⊿"
			+ "∵"
			+ "∩"
			+ "∪"
			+ "№"
			+ "㏍"
			+ "℡"
			+ "㊤"
			+ "㊥"
			+ "㊦"
			+ "㊧"
			+ "㊨"
			+ "㈱"
			+ "㈲"
			+ "㈹"
			+ "㍾"
			+ "㍽"
			+ "㍼"
			+ "㍻"
			+ "㍉"
			+ "㎜"
			+ "㎝"
			+ "㎞"
			+ "㎎"
			+ "㎏"
			+ "㏄"
			+ "㍉"
			+ "㌔"
			+ "㌢"
			+ "㍍"
			+ "㌘"
			+ "㌧"
			+ "㌃"
			+ "㌶"
			+ "㍑"
			+ "㍗"
			+ "㌍"
			+ "㌦"
			+ "㌣"
			+ "㌫"
			+ "㍊"
			+ "㌻ⅠⅡⅢⅣⅤⅥⅦⅧⅨⅩ]+$" , msg = @Msg( key = "名（漢字）に使用できない文字です（全角英数字・半角・機種依存文字）" , resource = false) )
	public String meiKanji;

	// 姓（カナ）
	@Required( arg0 = @Arg(key="姓（カナ）", resource=false) )
	@Maxlength(maxlength=20, msg = @Msg(key="姓（カナ）は２０文字以内で入力してください", resource = false))
	@Mask( mask = "^[ァ-ヶ|ー]+$" , msg = @Msg( key = "姓（カナ）はカタカナで入力してください" , resource = false))
	public String seiKana;

	// 名（カナ）
	@Required( arg0 = @Arg(key="名（カナ）", resource=false) )
	@Maxlength(maxlength=20, msg = @Msg(key="名（カナ）は２０文字以内で入力してください", resource = false))
	@Mask( mask = "^[ァ-ヶ|ー]+$" , msg = @Msg( key = "名（カナ）はカタカナで入力してください" , resource = false))
	public String meiKana;

	// 生年月日
	@Required( arg0 = @Arg(key="生年月日", resource=false) )
	@DateType(
			datePatternStrict = "yyyyMMdd",
			msg = @Msg(key="生年月日はYYYYMMDD形式で入力してください", resource = false))
	public String birthDate;

	// 性別
	@Required(arg0 = @Arg(key="性別", resource=false))
	public Integer gender;

	// 郵便番号（前半３桁）
	@Required( arg0 = @Arg(key = "郵便番号（前半３桁）", resource=false))
	@Mask(
			mask = "^[0-9]{3,3}+$",
			msg = @Msg(key = "郵便番号（前半３桁）は３桁の数字で入力してください", resource = false)
	)
	public String zip1;

	// 郵便番号（後半４桁）
	@Required( arg0 = @Arg(key = "郵便番号（後半４桁）", resource=false))
	@Mask(
			mask = "^[0-9]{4,4}+$",
			msg = @Msg(key = "郵便番号（後半４桁）は４桁の数字で入力してください", resource = false)
	)
	public String zip2;

	// 都道府県
	@Required( arg0 = @Arg(key = "都道府県", resource=false))
	@Maxlength(maxlength=30, msg = @Msg(key="都道府県は３０文字以内で入力してください", resource = false))
	@Mask(mask="^[^ -~｡-ﾟ①②③④⑤⑥⑦⑧⑨⑩⑪⑫⑬⑭⑮⑯⑰⑱⑲⑳Ⅰ"
			+ "Ⅱ"
			+ "Ⅲ"
			+ "Ⅳ"
			+ "Ⅴ"
			+ "≡"
			+ "∑"
			+ "∫"
			+ "∮"
			+ "√"
			+ "⊥"
			+ "∠"
			+ "∟"
			+ "⊿"
			+ "∵"
			+ "∩"
			+ "∪"
			+ "№"
			+ "㏍"
			+ "℡"
			+ "㊤"
			+ "㊥"
			+ "㊦"
			+ "㊧"
			+ "㊨"
			+ "㈱"
			+ "㈲"
			+ "㈹"
			+ "㍾"
			+ "㍽"
			+ "㍼"
			+ "㍻"
			+ "㍉"
			+ "㎜"
			+ "㎝"
			+ "㎞"
			+ "㎎"
			+ "㎏"
			+ "㏄"
			+ "㍉"
			+ "㌔"
			+ "㌢"
			+ "㍍"
			+ "㌘"
			+ "㌧"
			+ "㌃"
			+ "㌶"
			+ "㍑"
			+ "㍗"
			+ "㌍"
			+ "㌦"
			+ "㌣"
			+ "㌫"
			+ "㍊"
			+ "㌻ⅠⅡⅢⅣⅤⅥⅦⅧⅨⅩ]+$", msg = @Msg( key = "都道府県に使用できない文字です（半角・機種依存文字）", resource = false))
	public String address1;

	// 市区郡
	@Required( arg0 = @Arg(key = "市区郡", resource=false))
	@Maxlength(maxlength=30, msg = @Msg(key="市区郡は３０文字以内で入力してください", resource = false))
	@Mask(mask="^[^ -~｡-ﾟ①②③④⑤⑥⑦⑧⑨⑩⑪⑫⑬⑭⑮⑯⑰⑱⑲⑳Ⅰ"
			+ "Ⅱ"
			+ "Ⅲ"
			+ "Ⅳ"
			+ "Ⅴ"
			+ "≡"
			+ "∑"
			+ "∫"
			+ "∮"
			+ "√"
			+ "⊥"
			+ "∠"
			+ "∟"
			+ "⊿"
			+ "∵"
			+ "∩"
			+ "∪"
			+ "№"
			+ "㏍"
			+ "℡"
			+ "㊤"
			+ "㊥"
			+ "㊦"
			+ "㊧"
			+ "㊨"
			+ "㈱"
			+ "㈲"
			+ "㈹"
			+ "㍾"
			+ "㍽"
			+ "㍼"
			+ "㍻"
			+ "㍉"
			+ "㎜"
			+ "㎝"
			+ "㎞"
			+ "㎎"
			+ "㎏"
			+ "㏄"
			+ "㍉"
			+ "㌔"
			+ "㌢"
			+ "㍍"
			+ "㌘"
			+ "㌧"
			+ "㌃"
			+ "㌶"
			+ "㍑"
			+ "㍗"
			+ "㌍"
			+ "㌦"
			+ "㌣"
			+ "㌫"
			+ "㍊"
			+ "㌻ⅠⅡⅢⅣⅤⅥⅦⅧⅨⅩ]+$", msg = @Msg( key = "市区郡に使用できない文字です（半角・機種依存文字）", resource = false))
	public String address2;

	// 町名・番地
	@Required( arg0 = @Arg(key = "町名・番地", resource=false))
	@Maxlength(maxlength=40, msg = @Msg(key="町名・番地は４０文字以内で入力してください", resource = false))
	@Mask(mask="^[^ -~｡-ﾟ①②③④⑤⑥⑦⑧⑨⑩⑪⑫⑬⑭⑮⑯⑰⑱⑲⑳Ⅰ"
			+ "Ⅱ"
			+ "Ⅲ"
			+ "Ⅳ"
			+ "Ⅴ"
			+ "≡"
			+ "∑"
			+ "∫"
			+ "∮"
			+ "√"
			+ "⊥"
			+ "∠"
			+ "∟"
			+ "⊿"
			+ "∵"
			+ "∩"
			+ "∪"
			+ "№"
			+ "㏍"
			+ "℡"
			+ "㊤"
			+ "㊥"
			+ "㊦"
			+ "㊧"
			+ "㊨"
			+ "㈱"
			+ "㈲"
			+ "㈹"
			+ "㍾"
			+ "㍽"
			+ "㍼"
			+ "㍻"
			+ "㍉"
			+ "㎜"
			+ "㎝"
			+ "㎞"
			+ "㎎"
			+ "㎏"
			+ "㏄"
			+ "㍉"
			+ "㌔"
			+ "㌢"
			+ "㍍"
			+ "㌘"
			+ "㌧"
			+ "㌃"
			+ "㌶"
			+ "㍑"
			+ "㍗"
			+ "㌍"
			+ "㌦"
			+ "㌣"
			+ "㌫"
			+ "㍊"
			+ "㌻ⅠⅡⅢⅣⅤⅥⅦⅧⅨⅩ]+$", msg = @Msg( key = "町名・番地に使用できない文字です（半角・機種依存文字）", resource = false))
	public String address3;

	// アパート・マンション名
	@Maxlength(maxlength=40, msg = @Msg(key="アパート・マンション名は４０文字以内で入力してください", resource = false))
	@Mask(mask="^[^ -~｡-ﾟ①②③④⑤⑥⑦⑧⑨⑩⑪⑫⑬⑭⑮⑯⑰⑱⑲⑳Ⅰ"
			+ "Ⅱ"
			+ "Ⅲ"
			+ "Ⅳ"
			+ "Ⅴ"
			+ "≡"
			+ "∑"
			+ "∫"
			+ "∮"
			+ "√"
			+ "⊥"
			+ "∠"
			+ "∟"
			+ "⊿"
			+ "∵"
			+ "∩"
			+ "∪"
			+ "№"
			+ "㏍"
			+ "℡"
			+ "㊤"
			+ "㊥"
			+ "㊦"
			+ "㊧"
			+ "㊨"
			+ "㈱"
			+ "㈲"
			+ "㈹"
			+ "㍾"
			+ "㍽"
			+ "㍼"
			+ "㍻"
			+ "㍉"
			+ "㎜"
			+ "㎝"
			+ "㎞"
			+ "㎎"
			+ "㎏"
			+ "㏄"
			+ "㍉"
			+ "㌔"
			+ "㌢"
			+ "㍍"
			+ "㌘"
			+ "㌧"
			+ "㌃"
			+ "㌶"
			+ "㍑"
			+ "㍗"
			+ "㌍"
			+ "㌦"
			+ "㌣"
			+ "㌫"
			+ "㍊"
			+ "㌻ⅠⅡⅢⅣⅤⅥⅦⅧⅨⅩ]+$", msg = @Msg( key = "アパート・マンション名に使用できない文字です（半角・機種依存文字）", resource = false))
	public String address4;

	// 電話番号(先頭)
	@Required( arg0 = @Arg(key = "電話番号（先頭）", resource=false))
	@Mask(
			mask = "^[0-9]{1,10}+$",
			msg = @Msg(key = "電話番号（先頭）は１０桁以内の数字で入力してください", resource = false)
	)
	public String tel1;

	// 電話番号(中央)
	@Required( arg0 = @Arg(key = "電話番号（中央）", resource=false))
	@Mask(
			mask = "^[0-9]{1,10}+$",
			msg = @Msg(key = "電話番号（中央）は１０桁以内の数字で入力してください", resource = false)
	)
	public String tel2;

	// 電話番号(末尾)
	@Required( arg0 = @Arg(key = "電話番号（末尾）", resource=false))
	@Mask(
			mask = "^[0-9]{1,10}+$",
			msg = @Msg(key = "電話番号（末尾）は１０桁以内の数字で入力してください", resource = false)
	)
	public String tel3;

	// 緊急連絡先(先頭)
	@Required( arg0 = @Arg(key = "緊急連絡先（先頭）", resource=false))
	@Mask(
			mask = "^[0-9]{1,10}+$",
			msg = @Msg(key = "緊急連絡先（先頭）は１０桁以内の数字で入力してください", resource = false)
	)
	public String eTel1;

	// 緊急連絡先(中央)
	@Required( arg0 = @Arg(key = "緊急連絡先（中央）", resource=false))
	@Mask(
			mask = "^[0-9]{1,10}+$",
			msg = @Msg(key = "緊急連絡先（中央）は１０桁以内の数字で入力してください", resource = false)
	)
	public String eTel2;

	// 緊急連絡先(末尾)
	@Required( arg0 = @Arg(key = "緊急連絡先（末尾）", resource=false))
	@Mask(
			mask = "^[0-9]{1,10}+$",
			msg = @Msg(key = "緊急連絡先（末尾）は１０桁以内の数字で入力してください", resource = false)
	)
	public String eTel3;

	// メールアドレス
	@Required( arg0 = @Arg(key = "メールアドレス", resource = false))
	@EmailType(
		arg0 = @Arg(key = "メールアドレス",resource = false),
		msg = @Msg(key = "メールアドレスの形式が間違っています", resource = false)
	)
	@Maxlength(maxlength=50, msg = @Msg(key="メールアドレスは５０文字以内で入力してください", resource = false))
	public String email1;

	// メールアドレス（確認）
	@Validwhen(test="(email1 == email2)", msg = @Msg(key="メールアドレスとメールアドレス（確認）が異なります", resource = false))
	public String email2;

	// 職業
	@Required( arg0 = @Arg(key = "職業", resource=false))
	public Integer occupation;

	// Constant ================================================

	public HashMap<Integer, String> constGender = new HashMap<Integer, String>(){{
		// The anonymous HashMap subclass fills itself in an instance initializer, so each
		// EntryForm gets its own map with exactly these two entries. get returns null for any
		// other code, such as 3, and for a null gender.
		put(1, "男");
		put(2, "女");
	}};

	/**
	 * Occupation labels keyed 1 to 10. The Required rule on occupation only checks that a value is
	 * present, so nothing limits the code to these keys, and get returns null for an unlisted code
	 * such as 11.
	 */
	public HashMap<Integer, String> constOccupation = new HashMap<Integer, String>(){{
		put(1, "会社員");
		put(2, "公務員");
		put(3, "会社役員");
		put(4, "自営業");
		put(5, "農林水産業");
		put(6, "自由業");
		put(7, "パートタイマー");
		put(8, "主婦");
		put(9, "その他");
		put(10, "無職");
	}};

	// Input ================================================
	public String ipAddress;

	/**
	 * ipAddress and sessionId carry no validation annotations, so the validator accepts any value
	 * in them; the same two names appear in InsertRequestDto.
	 */
	public String sessionId;
}
