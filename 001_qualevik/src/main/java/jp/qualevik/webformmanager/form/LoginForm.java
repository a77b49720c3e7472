/*
 * Login form: Struts validation requires both operator id and password and limits each to 20
 * characters. resource=false makes each key the literal message or label rather than a bundle
 * lookup.
 */
package jp.qualevik.webformmanager.form;

import org.seasar.struts.annotation.Arg;
import org.seasar.struts.annotation.Maxlength;
import org.seasar.struts.annotation.Msg;
import org.seasar.struts.annotation.Required;

public class LoginForm {
	@Required(arg0=@Arg(key="オペレータID", resource=false))
	@Maxlength(maxlength=20, msg=@Msg(key="オペレータIDは２０文字以内で入力してください", resource=false))
	public String operatorId;
	
	@Required(arg0=@Arg(key="パスワード", resource=false))
	@Maxlength(maxlength=20, msg=@Msg(key="パスワードは２０文字以内で入力してください", resource=false))
	public String password;
}
