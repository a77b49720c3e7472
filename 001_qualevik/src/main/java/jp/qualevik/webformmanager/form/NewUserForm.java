/*
 * Form for creating an operator. Annotations require id (at most 20 characters, ASCII letters and
 * digits only), name (at most 20, none of the excluded characters) and password1 (at most 20), and
 * require password2 to equal password1. validate() adds a CommonUtil strength check on password1
 * and requires at least one of the four role flags to be set.
 */
package jp.qualevik.webformmanager.form;

import jp.qualevik.webformmanager.lib.CommonUtil;

import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.seasar.struts.annotation.Arg;
import org.seasar.struts.annotation.Mask;
import org.seasar.struts.annotation.Maxlength;
import org.seasar.struts.annotation.Msg;
import org.seasar.struts.annotation.Required;
import org.seasar.struts.annotation.Validwhen;

public class NewUserForm {
	@Required(arg0=@Arg(key="オペレータID", resource=false))
	@Maxlength(maxlength=20, msg=@Msg(key="オペレータIDは２０文字以内で入力してください", resource=false))
	@Mask(mask="^[0-9a-zA-Z]+$", msg=@Msg(key="オペレータIDは半角英数字で入力してください", resource=false))
	public String id;
	
	@Required(arg0=@Arg(key="オペレータ名", resource=false))
	@Maxlength(maxlength=20, msg=@Msg(key="オペレータ名は２０文字以内で入力してください", resource=false))
	@Mask(mask="^[^\u2460\u2461\u2462\u2463\u2464\u2465\u2466\u2467\u2468\u2469\u246a\u246b\u246c\u246d\u246e\u246f\u2470\u2471\u2472\u2473\u2160\u2161\u2162\u2163\u2164\u2261\u2211\u222b\u222e\u221a\u22a5\u2220\u221f\u22bf\u2235\u2229\u222a\u2116\u33cd\u2121\u32a4\u32a5\u32a6\u32a7\u32a8\u3231\u3232\u3239\u337e\u337d\u337c\u337b\u3349\u339c\u339d\u339e\u338e\u338f\u33c4\u3349\u3314\u3322\u334d\u3318\u3327\u3303\u3336\u3351\u3357\u330d\u3326\u3323\u332b\u334a\u333b\u2160\u2161\u2162\u2163\u2164\u2165\u2166\u2167\u2168\u2169]+$", msg=@Msg(key="オペレータ名に使用できない文字です（機種依存文字）", resource=false))
	public String operatorName;
	
	public boolean roleRead;
	public boolean roleWrite;
	public boolean roleCSVDownload;
	public boolean roleUserManager;
	
	@Required(arg0=@Arg(key="パスワード", resource=false))
	@Maxlength(maxlength=20, msg=@Msg(key="パスワードは２０文字以内で入力してください", resource=false))
	public String password1;
	
	/**
	 * password2 has no required or length check of its own; it only has to equal password1.
	 */
	@Validwhen(test="(password1 == password2)", msg=@Msg(key="パスワードとパスワード（確認）が異なります", resource=false))
	public String password2;
	
	/**
	 * Both checks run independently, so one call can report a "password" and a "role" error
	 * together; an empty result means both passed.
	 */
	public ActionMessages validate(){
		ActionMessages errors = new ActionMessages();
		// The message states the rule as 6–20 half-width letters and digits containing upper case,
		// lower case and a digit; the actual test is inside CommonUtil.validatePassword.
		if(!CommonUtil.validatePassword(password1)){
			errors.add("password", new ActionMessage("パスワードは半角英数字6文字-20文字で入力してください。また、英大文字、英小文字、数字の3種類の文字を含む必要があります", false));
		}
		// Fails only when all four flags are false.
		if(!roleRead && !roleWrite && !roleCSVDownload && !roleUserManager){
			errors.add("role", new ActionMessage("ロールはひとつは選択してください", false));
		}
		return errors;
	}
}
