/*
 * Drives the applicant form through three SAStruts steps. index shows the input page. confirm
 * validates the posted EntryForm, keeps it in the session and fills EntryDto with display text for
 * the confirm page. complete reads the form back from the session and copies it into
 * InsertRequestDto with raw codes, display texts, the client IP and the session id. It then hands
 * that dto to the insert_request_data stored procedure. The session attribute "entryForm" is the
 * only state carried between the steps, so complete must follow confirm in the same session.
 */
package jp.qualevik.webform.action;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import jp.qualevik.webform.dto.EntryDto;
import jp.qualevik.webform.dto.InsertRequestDto;
import jp.qualevik.webform.form.EntryForm;

import org.seasar.extension.jdbc.JdbcManager;
import org.seasar.struts.annotation.ActionForm;
import org.seasar.struts.annotation.Execute;

/**
 * 申込フォームのアクションクラスです。
 * @see jp.qualevik.webform.form.EntryForm
 * @see jp.qualevik.webform.dto.EntryDto
 * @see jp.qualevik.webform.dto.InsertRequestDto
 */
public class EntryAction {

	@Resource
	protected HttpServletRequest request;

	@Resource
	protected JdbcManager jdbcManager;

	@Resource
	protected HttpSession session;

	@Resource
	@ActionForm
	protected EntryForm entryForm;

	public EntryDto entryDto;

	public InsertRequestDto insertRequestDto;

	/**
	 * 入力画面
	 * @return 入力画面
	 */
	@Execute(validator = false)
	public String index() {
		return "index.jsp";
	}

	/**
	 * 入力内容をセッションに保存し、確認画面へ遷移します。
	 * @return 確認画面
	 */
	@Execute(validator = true, input = "index.jsp")
	public String confirm() {
		// The form is stored by reference under "entryForm"; complete reads this attribute, not
		// request parameters.
		session.setAttribute("entryForm", entryForm);
		entryDto.seiKanji = entryForm.seiKanji;
		entryDto.meiKanji = entryForm.meiKanji;
		entryDto.seiKana = entryForm.seiKana;
		entryDto.meiKana = entryForm.meiKana;
		entryDto.birthDate = entryForm.birthDate;
		// Codes become display text here: gender "2" shows as 女 and occupation "4" as 自営業 on the
		// confirm page, as EntryIT checks.
		entryDto.gender = entryForm.constGender.get(entryForm.gender);
		entryDto.zip1 = entryForm.zip1;
		entryDto.zip2 = entryForm.zip2;
		entryDto.address1 = entryForm.address1;
		entryDto.address2 = entryForm.address2;
		entryDto.address3 = entryForm.address3;
		entryDto.address4 = entryForm.address4;
		// The three parts are joined with hyphens, so "03", "1234", "5678" shows as 03-1234-5678.
		entryDto.tel = entryForm.tel1 + "-" + entryForm.tel2 + "-" + entryForm.tel3;
		entryDto.eTel = entryForm.eTel1 + "-" + entryForm.eTel2 + "-" + entryForm.eTel3;
		entryDto.email = entryForm.email1;
		entryDto.occupation = entryForm.constOccupation.get(entryForm.occupation);
		return "confirm.jsp";
	}

	/**
	 * セッションの入力内容で申込を登録し、完了画面へ遷移します。
	 * @return 完了画面
	 */
	@Execute(validator = false)
	public String complete() {
		EntryForm form = (EntryForm) session.getAttribute("entryForm");
		// Without an earlier confirm in this session there is nothing to store, so the applicant
		// goes back to the input page.
		if (form == null) {
			return "index.jsp";
		}
		insertRequestDto.seiKanji = form.seiKanji;
		insertRequestDto.meiKanji = form.meiKanji;
		insertRequestDto.seiKana = form.seiKana;
		insertRequestDto.meiKana = form.meiKana;
		insertRequestDto.birthDate = form.birthDate;
		insertRequestDto.gender = form.gender;
		insertRequestDto.genderText = form.constGender.get(form.gender);
		insertRequestDto.zip1 = form.zip1;
		insertRequestDto.zip2 = form.zip2;
		insertRequestDto.address1 = form.address1;
		insertRequestDto.address2 = form.address2;
		insertRequestDto.address3 = form.address3;
		insertRequestDto.address4 = form.address4;
		insertRequestDto.tel1 = form.tel1;
		insertRequestDto.tel2 = form.tel2;
		insertRequestDto.tel3 = form.tel3;
		insertRequestDto.eTel1 = form.eTel1;
		insertRequestDto.eTel2 = form.eTel2;
		insertRequestDto.eTel3 = form.eTel3;
		insertRequestDto.email = form.email1;
		insertRequestDto.occupation = form.occupation;
		insertRequestDto.occupationText = form.constOccupation.get(form.occupation);
		insertRequestDto.ipAddress = request.getRemoteAddr();
		insertRequestDto.sessionId = session.getId();
		jdbcManager.call("insert_request_data", insertRequestDto).execute();
		// The form is removed only after the call returns. A repeated complete then finds no form
		// and returns index.jsp instead of inserting the application twice. If the call throws,
		// the form stays in the session.
		session.removeAttribute("entryForm");
		return "complete.jsp";
	}
}
