/*
 * Drives the detail view of one request and the multi-step change of its status. detail checks the
 * session's "loginData" roles, confirms the id exists, and stores "statusId" and "oldStatus" in
 * the session; later steps read those keys instead of request parameters. The change runs
 * statusChange, which prefills the form, then statusChangeNext, which builds a StatusChangeDto
 * parked under "statusChangeDto", then statusChangeConfirmSave, which passes it to
 * insert_status_history and removes it, with back steps restoring the form or the detail page.
 * Viewing needs read or write, changing needs write, and each handler copies the four role flags
 * into public fields for the pages.
 */
package jp.qualevik.webformmanager.action;

import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import jp.qualevik.webformmanager.dto.LoginDataDto;
import jp.qualevik.webformmanager.dto.StatusChangeDto;
import jp.qualevik.webformmanager.entity.RequestData;
import jp.qualevik.webformmanager.entity.StatusData;
import jp.qualevik.webformmanager.form.StatusChangeForm;

import org.seasar.extension.jdbc.JdbcManager;
import org.seasar.struts.annotation.ActionForm;
import org.seasar.struts.annotation.Execute;

public class DetailAction {
	@Resource
	protected HttpServletRequest request;
	
	@Resource
	protected JdbcManager jdbcManager;
	
	@Resource
	protected HttpSession session;
	
	/**
	 * Holds one record, the newest RequestData row for the id, despite the plural-sounding name.
	 */
	public RequestData detailList;
	
	/**
	 * Status history rows for the id, newest first.
	 */
	public List<StatusData> statusList;
	
	@Resource
	@ActionForm
	protected StatusChangeForm statusChangeForm;
	
	public StatusChangeDto statusChangeDto;
	
	public boolean roleRead;

	public boolean roleWrite;
	
	public boolean roleCSVDownload;
	
	public boolean roleUserManager;

	
	@Execute(validator = false)
	public String detail() {
		LoginDataDto login = (LoginDataDto)session.getAttribute("loginData");
		if(login == null) {
			return "/maintenance/maintenance/";
		}
		if(login.roleRead == false && login.roleWrite == false) {
			return "/maintenance/maintenance/";
		}
		roleRead = login.roleRead;
		roleWrite = login.roleWrite;
		roleCSVDownload = login.roleCSVDownload;
		roleUserManager = login.roleUserManager;
		String id = request.getParameter("id");
		// The existence check guarantees showDetail's get(0) finds a row on this path.
		if(jdbcManager.from(RequestData.class).where("id = ?", id).getCount() == 0) {
			return "/maintenance/maintenance/";
		}
		// Stored as the raw parameter String, which later steps cast and parse.
		session.setAttribute("statusId", id);
		int status = showDetail(id);
		// Stored as a boxed Integer, which is why later reads go through String.valueOf before
		// parsing.
		session.setAttribute("oldStatus", status);
		return "detail.jsp";
	}
	@Execute(validator = false)
	public String detailBack() {
		return "/status/status/";
	}
	
	@Execute(validator = false)
	public String statusChange() {
		LoginDataDto login = (LoginDataDto)session.getAttribute("loginData");
		if(login == null) {
			return "/maintenance/maintenance/";
		}
		if(login.roleWrite == false) {
			return "/maintenance/maintenance/";
		}
		roleRead = login.roleRead;
		roleWrite = login.roleWrite;
		roleCSVDownload = login.roleCSVDownload;
		roleUserManager = login.roleUserManager;
		if(session.getAttribute("statusId") == null) {
			return "/maintenance/maintenance/";
		}
		int id = Integer.parseInt((String)session.getAttribute("statusId"));
		int status = Integer.parseInt(String.valueOf(session.getAttribute("oldStatus")));
		statusChangeForm.id = id;
		statusChangeForm.status = status;
		// A fresh entry into the change screen always starts with an empty comment.
		statusChangeForm.comment = "";
		return "statusChange.jsp";
	}
	@Execute(validator = false)
	public String statusChangeBack() {
		LoginDataDto login = (LoginDataDto)session.getAttribute("loginData");
		if(login == null) {
			return "/maintenance/maintenance/";
		}
		if(login.roleRead == false && login.roleWrite == false) {
			return "/maintenance/maintenance/";
		}
		roleRead = login.roleRead;
		roleWrite = login.roleWrite;
		roleCSVDownload = login.roleCSVDownload;
		roleUserManager = login.roleUserManager;
	    
		String id = (String)session.getAttribute("statusId");
	    // Reloads record and history from the database; the returned status is ignored because
	    // oldStatus is already in the session.
	    showDetail(id);
		return "detail.jsp";
	}
	/**
	 * Target of statusChangeNext's validation failures: unlike statusChange it restores only the
	 * id, so the status and comment the user entered stay in the form.
	 */
	@Execute(validator = false)
	public String statusChange2() {
		LoginDataDto login = (LoginDataDto)session.getAttribute("loginData");
		if(login == null) {
			return "/maintenance/maintenance/";
		}
		if(login.roleWrite == false) {
			return "/maintenance/maintenance/";
		}
		roleRead = login.roleRead;
		roleWrite = login.roleWrite;
		roleCSVDownload = login.roleCSVDownload;
		roleUserManager = login.roleUserManager;	    
	    statusChangeForm.id = Integer.parseInt((String)session.getAttribute("statusId"));
		return "statusChange.jsp";
	}
	@Execute(validator = true, input = "statusChange2")
	public String statusChangeNext() {
		LoginDataDto login = (LoginDataDto)session.getAttribute("loginData");
		if(login == null) {
			return "/maintenance/maintenance/";
		}
		if(login.roleWrite == false) {
			return "/maintenance/maintenance/";
		}
		roleRead = login.roleRead;
		roleWrite = login.roleWrite;
		roleCSVDownload = login.roleCSVDownload;
		roleUserManager = login.roleUserManager;
		statusChangeDto.id = Integer.parseInt(String.valueOf(session.getAttribute("statusId")));
		int oldStatus = Integer.parseInt(String.valueOf(session.getAttribute("oldStatus")));
		statusChangeDto.oldStatus = oldStatus;
		// constStatus maps a status code to its display text; the old code comes from the session,
		// the new one from the form.
		statusChangeDto.oldStatusText = statusChangeForm.constStatus.get(oldStatus);
		statusChangeDto.newStatus = statusChangeForm.status;
		statusChangeDto.newStatusText = statusChangeForm.constStatus.get(statusChangeForm.status);
		statusChangeDto.comment = statusChangeForm.comment;
		statusChangeDto.operatorId = login.operatorId;
		// Parked in the session so the confirm page, its back step and save all work on the same
		// values.
		session.setAttribute("statusChangeDto", statusChangeDto);
		return "statusChangeConfirm.jsp";
	}
	@Execute(validator = false)
	public String statusChangeConfirmBack() {
		LoginDataDto login = (LoginDataDto)session.getAttribute("loginData");
		if(login == null) {
			return "/maintenance/maintenance/";
		}
		if(login.roleWrite == false) {
			return "/maintenance/maintenance/";
		}
		roleRead = login.roleRead;
		roleWrite = login.roleWrite;
		roleCSVDownload = login.roleCSVDownload;
		roleUserManager = login.roleUserManager;
		statusChangeDto = (StatusChangeDto)session.getAttribute("statusChangeDto");
		if(statusChangeDto == null) {
			return "/maintenance/maintenance/";
		}
		// Refills the form from the parked DTO so the user edits what was entered before.
		statusChangeForm.id = statusChangeDto.id;
		statusChangeForm.status = statusChangeDto.newStatus;
		statusChangeForm.comment = statusChangeDto.comment;
		return "statusChange.jsp";
	}
	@Execute(validator = false)
	public String statusChangeConfirmSave() {
		LoginDataDto login = (LoginDataDto)session.getAttribute("loginData");
		if(login == null) {
			return "/maintenance/maintenance/";
		}
		if(login.roleWrite == false) {
			return "/maintenance/maintenance/";
		}
		roleRead = login.roleRead;
		roleWrite = login.roleWrite;
		roleCSVDownload = login.roleCSVDownload;
		roleUserManager = login.roleUserManager;
		statusChangeDto = (StatusChangeDto)session.getAttribute("statusChangeDto");
		try {
			jdbcManager.call("insert_status_history", statusChangeDto).execute();
		} catch (Exception e) {
			return "/maintenance/maintenance/";
		}
		
		// Removed only after the procedure succeeds; on failure the DTO stays in the session.
		session.removeAttribute("statusChangeDto");
		return "/message/message/";
	}
	

	/**
	 * Loads the newest request row for the id and its history, returning that row's status code;
	 * the id must exist, since get(0) on an empty result throws.
	 */
	private int showDetail(String id) {
		detailList = jdbcManager.from(RequestData.class)
						   .where("id = ?", id)
						   .orderBy("request_date desc")
						   .getResultList()
						   .get(0);
		
		statusList = jdbcManager.from(StatusData.class)
								.where("id = ?", id)
								.orderBy("create_date desc")
								.getResultList();
		return detailList.status;
		}
}
