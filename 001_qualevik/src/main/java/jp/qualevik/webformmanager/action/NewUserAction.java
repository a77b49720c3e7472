/*
 * Runs the two-step creation of an operator account: an entry screen, a confirmation screen and a
 * save. next() checks the submitted form, rejects an ID already present in UserData and stores a
 * NewUserDto in the session under "newUserDto". back2() reads that entry back to refill the form,
 * and save() reads it to hash the password and insert the row, then removes it. Each screen action
 * first needs a "loginData" session entry with roleUserManager, and copies the four login role
 * flags onto public fields for the page.
 */
package jp.qualevik.webformmanager.action;

import java.security.MessageDigest;
import java.util.List;
import java.util.StringTokenizer;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import jp.qualevik.webformmanager.dto.LoginDataDto;
import jp.qualevik.webformmanager.dto.NewUserDto;
import jp.qualevik.webformmanager.entity.UserData;
import jp.qualevik.webformmanager.form.NewUserForm;
import jp.qualevik.webformmanager.lib.CommonUtil;

import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.seasar.extension.jdbc.JdbcManager;
import org.seasar.struts.annotation.ActionForm;
import org.seasar.struts.annotation.Execute;
import org.seasar.struts.util.ActionMessagesUtil;

public class NewUserAction {

	// ////////////////////////////////////////////////////////////////
	// フィールド
	// ////////////////////////////////////////////////////////////////

	@Resource
	protected HttpServletRequest request;

	@Resource
	protected JdbcManager jdbcManager;

	@Resource
	protected HttpSession session;

	@Resource
	@ActionForm
	protected NewUserForm newUserForm;

	/**
	 * next() writes into this without assigning it in this class, so it must already hold an
	 * object when next() runs; back2() and save() replace it with the session copy.
	 */
	public NewUserDto newUserDto;

	/**
	 * Masked form of the entered password, shown on the confirmation page in place of the real
	 * text.
	 */
	public String maskedPassword;

	public List<UserData> userData;

	public boolean roleRead;

	public boolean roleWrite;

	public boolean roleCSVDownload;

	public boolean roleUserManager;

	// ////////////////////////////////////////////////////////////////
	// 新規ユーザー作成画面初期化
	// ////////////////////////////////////////////////////////////////

	@Execute(validator = false)
	public String newUser() {

		// Both checks lead to the same maintenance path: either no login is in the session, or the
		// login lacks user-manager rights.
		LoginDataDto login = (LoginDataDto) session.getAttribute("loginData");

		if (login == null) {
			return "/maintenance/maintenance/";
		}

		if (!login.roleUserManager) {
			return "/maintenance/maintenance/";
		}

		this.roleRead = login.roleRead;
		this.roleWrite = login.roleWrite;
		this.roleCSVDownload = login.roleCSVDownload;
		this.roleUserManager = login.roleUserManager;

		return "newUser.jsp";
	}

	// ////////////////////////////////////////////////////////////////
	// 戻る押下
	// ////////////////////////////////////////////////////////////////

	@Execute(validator = false)
	public String back() {

		// Leaves the entry screen for the user list path without a role check here.
		return "/user/userManager/";
	}

	// ////////////////////////////////////////////////////////////////
	// 新規ユーザー作成画面表示時（バリデーション向け）
	// ////////////////////////////////////////////////////////////////

	@Execute(validator = false)
	public String newUser2() {

		// Same as newUser(). It is the input target of next(), so a failed validation lands here
		// and shows the entry page again.
		LoginDataDto login = (LoginDataDto) session.getAttribute("loginData");

		if (login == null) {
			return "/maintenance/maintenance/";
		}

		if (!login.roleUserManager) {
			return "/maintenance/maintenance/";
		}

		this.roleRead = login.roleRead;
		this.roleWrite = login.roleWrite;
		this.roleCSVDownload = login.roleCSVDownload;
		this.roleUserManager = login.roleUserManager;

		return "newUser.jsp";
	}

	// ////////////////////////////////////////////////////////////////
	// 次へ押下
	// ////////////////////////////////////////////////////////////////

	@Execute(validate = "validate", input = "newUser2")
	public String next() {

		LoginDataDto login = (LoginDataDto) session.getAttribute("loginData");

		if (login == null) {
			return "/maintenance/maintenance/";
		}

		if (!login.roleUserManager) {
			return "/maintenance/maintenance/";
		}

		this.roleRead = login.roleRead;
		this.roleWrite = login.roleWrite;
		this.roleCSVDownload = login.roleCSVDownload;
		this.roleUserManager = login.roleUserManager;

		// ユーザーIDの重複を確認
		this.userData = jdbcManager.from(UserData.class).where("id = ?", newUserForm.id).getResultList();

		// Any existing row means the ID is taken, so the entry page is shown again with a global
		// error and nothing is put in the session.
		if (userData.size() != 0) {
			ActionMessages lMessages = new ActionMessages();
			lMessages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("指定のオペレータIDはすでに登録されています", false));
			ActionMessagesUtil.saveErrors(request, lMessages);
			return "newUser.jsp";
		}

		newUserDto.id = newUserForm.id;
		newUserDto.operatorName = newUserForm.operatorName;

		// Builds a comma-joined code list and a label list in the fixed order Read, Write, CSV
		// Download, User Manager; for example, Read and User Manager checked give "1,4," and
		// "Read,User Manager,".
		String role = "";
		String roleText = "";
		if (newUserForm.roleRead) {
			role += "1,";
			roleText += "Read,";
		}
		if (newUserForm.roleWrite) {
			role += "2,";
			roleText += "Write,";
		}
		if (newUserForm.roleCSVDownload) {
			role += "3,";
			roleText += "CSV Download,";
		}
		if (newUserForm.roleUserManager) {
			role += "4,";
			roleText += "User Manager,";
		}
		// Cuts the final comma, so the example becomes "1,4" and "Read,User Manager".
		role = role.substring(0, role.length() - 1);
		roleText = roleText.substring(0, roleText.length() - 1);
		newUserDto.role = role;
		newUserDto.roleText = roleText;

		// The password is stored in the DTO as typed; save() hashes it only after confirmation.
		newUserDto.password = newUserForm.password1;

		session.setAttribute("newUserDto", newUserDto);
		this.maskedPassword = CommonUtil.getMaskPassword(newUserForm.password1);

		return "newUserConfirm.jsp";
	}

	// ////////////////////////////////////////////////////////////////
	// 戻る押下（作成確認画面→作成画面）
	// ////////////////////////////////////////////////////////////////

	@Execute(validator = false)
	public String back2() {

		LoginDataDto login = (LoginDataDto) session.getAttribute("loginData");

		if (login == null) {
			return "/maintenance/maintenance/";
		}

		if (!login.roleUserManager) {
			return "/maintenance/maintenance/";
		}

		this.roleRead = login.roleRead;
		this.roleWrite = login.roleWrite;
		this.roleCSVDownload = login.roleCSVDownload;
		this.roleUserManager = login.roleUserManager;

		this.newUserDto = (NewUserDto) session.getAttribute("newUserDto");

		newUserForm.id = newUserDto.id;
		newUserForm.operatorName = newUserDto.operatorName;

		// Reverses the encoding made in next(). All four flags are cleared first, then each token
		// sets its own flag, so "1,4" restores only Read and User Manager.
		StringTokenizer st = new StringTokenizer(newUserDto.role, ",");
		newUserForm.roleRead = false;
		newUserForm.roleWrite = false;
		newUserForm.roleCSVDownload = false;
		newUserForm.roleUserManager = false;
		while (st.hasMoreTokens()) {
			String role = st.nextToken();
			if (role.equals("1")) {
				newUserForm.roleRead = true;
			}
			if (role.equals("2")) {
				newUserForm.roleWrite = true;
			}
			if (role.equals("3")) {
				newUserForm.roleCSVDownload = true;
			}
			if (role.equals("4")) {
				newUserForm.roleUserManager = true;
			}
		}

		// The password fields are emptied rather than refilled, so the password must be typed
		// again.
		newUserForm.password1 = "";
		newUserForm.password2 = "";

		return "newUser.jsp";
	}

	// ////////////////////////////////////////////////////////////////
	// 保存押下
	// ////////////////////////////////////////////////////////////////

	@Execute(validator = false)
	public String save() {

		LoginDataDto login = (LoginDataDto) session.getAttribute("loginData");

		if (login == null) {
			return "/maintenance/maintenance/";
		}

		if (!login.roleUserManager) {
			return "/maintenance/maintenance/";
		}

		this.roleRead = login.roleRead;
		this.roleWrite = login.roleWrite;
		this.roleCSVDownload = login.roleCSVDownload;
		this.roleUserManager = login.roleUserManager;

		this.newUserDto = (NewUserDto) session.getAttribute("newUserDto");
		// With no pending entry from next(), there is nothing to insert.
		if (this.newUserDto == null) {
			return "/maintenance/maintenance/";
		}

		// 入力パスワードからハッシュを生成
		byte[] binary = this.newUserDto.password.getBytes();
		try {
			// The 32-byte SHA-256 digest is turned into text by CommonUtil.bytesToHexString and
			// replaces the plain password in the DTO. getBytes() uses the platform default
			// charset.
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			byte[] digest = md.digest(binary);
			this.newUserDto.password = CommonUtil.bytesToHexString(digest);
		} catch (Exception e) {
			return "/maintenance/maintenance";
		}

		// ユーザーテーブル更新
		try {
			// Calls insert_mst_user with the DTO as its parameter object. On any exception the
			// session entry stays in place.
			jdbcManager.call("insert_mst_user", newUserDto).execute();
		} catch (Exception e) {
			return "/maintenance/maintenance";
		}

		// Because the entry is removed only after a successful insert, a repeated save finds no
		// DTO and stops at the check above.
		session.removeAttribute("newUserDto");

		return "/message/message/";
	}

}
