/*
 * Holds password-change input. Annotations require password1, limit it to 20 characters and
 * require password2 to equal it. validate() adds a further check through
 * CommonUtil.validatePassword.
 */
package jp.qualevik.webformmanager.form;

import jp.qualevik.webformmanager.lib.CommonUtil;

import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.seasar.struts.annotation.Arg;
import org.seasar.struts.annotation.Maxlength;
import org.seasar.struts.annotation.Msg;
import org.seasar.struts.annotation.Required;
import org.seasar.struts.annotation.Validwhen;

// パスワード編集フォーム
public class PasswordEditForm 
{
	public String id;
	
	// パスワード
	@Required(arg0=@Arg(resource=false,key="パスワード"))
	@Maxlength(maxlength = 20, msg=@Msg(resource = false, key = "パスワードは２０文字以内で入力してください"))
	public String password1;
	
	// パスワード再入力
	@Validwhen(test = "(password1 == password2)", msg=@Msg(resource = false, key = "パスワードとパスワード（確認）が異なります"))
	public String password2;
	
	public ActionMessages validate() {
		// エラーがあった場合に詰める配列を用意
		ActionMessages errors = new ActionMessages();
		// A false result adds one message under the "password" key. The false flag makes the
		// ActionMessage use its text literally instead of looking it up as a resource key. An
		// empty returned collection means the value passed.
		if(!CommonUtil.validatePassword(password1)) {
			errors.add("password", new ActionMessage("パスワードは半角英数字6文字-20文字で入力してください。また、英大文字、英小文字、数字の3種類の文字を含む必要があります", false));
		}
		return errors;
	}
	
}
