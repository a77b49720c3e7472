/*
 * Holds edits to one operator account. It has a required name of at most 20 characters that avoids
 * the masked characters, four role flags, a lock flag and a disabled flag. validate() rejects a
 * submission in which no role is chosen.
 */
package jp.qualevik.webformmanager.form;

import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.seasar.struts.annotation.Arg;
import org.seasar.struts.annotation.Mask;
import org.seasar.struts.annotation.Maxlength;
import org.seasar.struts.annotation.Msg;
import org.seasar.struts.annotation.Required;

// ユーザ編集フォーム
public class UserEditForm 
{
	public String id;
	// オペレータ名
	@Required(arg0=@Arg(resource=false,key="オペレータ名"))
	@Maxlength(maxlength = 20, msg=@Msg(resource = false, key = "オペレータ名は２０文字以内で入力してください"))
	@Mask(mask="^[^\u2460\u2461\u2462\u2463\u2464\u2465\u2466\u2467\u2468\u2469\u246a\u246b\u246c\u246d\u246e\u246f\u2470\u2471\u2472\u2473\u2160\u2161\u2162\u2163\u2164\u2261\u2211\u222b\u222e\u221a\u22a5\u2220\u221f\u22bf\u2235\u2229\u222a\u2116\u33cd\u2121\u32a4\u32a5\u32a6\u32a7\u32a8\u3231\u3232\u3239\u337e\u337d\u337c\u337b\u3349\u339c\u339d\u339e\u338e\u338f\u33c4\u3349\u3314\u3322\u334d\u3318\u3327\u3303\u3336\u3351\u3357\u330d\u3326\u3323\u332b\u334a\u333b\u2160\u2161\u2162\u2163\u2164\u2165\u2166\u2167\u2168\u2169]+$"
	,msg=@Msg(resource = false, key = "オペレータ名に使用できない文字です（機種依存文字）"))
	public String operatorName;

	// 権限
	public boolean roleRead;
	public boolean roleWrite;
	public boolean roleCSVDownload;
	public boolean roleUserManager;
	
	public boolean lock;
	
	// 使用不可にする
	public boolean disabled;
	
	public ActionMessages validate() {
		// エラーがあった場合に詰める配列を用意
		ActionMessages errors = new ActionMessages();
		// The check passes when any one of the four role flags is true. For example, only
		// roleCSVDownload set gives no error, while all four false adds one "role" message with
		// literal text.
		if (!roleRead && !roleWrite && !roleCSVDownload && !roleUserManager) {
			errors.add("role", new ActionMessage("ロールはひとつは選択してください", false));
		}
		return errors;
	}
	
}
