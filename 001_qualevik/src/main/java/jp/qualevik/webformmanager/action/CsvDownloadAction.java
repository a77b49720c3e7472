/*
 * Serves a CSV export of request records to operators whose session "loginData" grants the
 * CSV-download role. download only performs that check and shows the page, copying the role flags
 * into public fields for the menu. downloadCsv writes the RequestData rows between the form's two
 * dates straight to the response as UTF-8 comma-separated lines, then records operator, file name
 * and row count through the insert_download_log procedure. Returning null from it signals that the
 * response has already been produced.
 */
package jp.qualevik.webformmanager.action;

import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import jp.qualevik.webformmanager.dto.DownloadLogDto;
import jp.qualevik.webformmanager.dto.LoginDataDto;
import jp.qualevik.webformmanager.entity.RequestData;
import jp.qualevik.webformmanager.form.CsvDownloadForm;

import org.seasar.extension.jdbc.JdbcManager;
import org.seasar.struts.annotation.ActionForm;
import org.seasar.struts.annotation.Execute;

public class CsvDownloadAction {
	@Resource
	protected HttpServletRequest request;
	
	@Resource
	protected HttpServletResponse response;
	
	@Resource
	protected JdbcManager jdbcManager;
	
	@Resource
	protected HttpSession session;
	
	@Resource
	@ActionForm
	protected CsvDownloadForm csvDownloadForm;
	
	/**
	 * Role flags copied from the session login data so the page can show the menu entries allowed.
	 */
	public boolean roleRead;

	public boolean roleWrite;
	
	public boolean roleCSVDownload;
	
	public boolean roleUserManager;
	
	@Execute(validator = false)
	public String download() {
		LoginDataDto login = (LoginDataDto)session.getAttribute("loginData");
		if(login == null) {
			return "/maintenance/maintenance/";
		}
		
		if(login.roleCSVDownload == false) {
			return "/maintenance/maintenance/";
		} 
		
		roleRead = login.roleRead;
		roleWrite = login.roleWrite;
		roleCSVDownload = login.roleCSVDownload;
		roleUserManager = login.roleUserManager;
		return "download.jsp";
	}
	
	@Execute(validator = false)
	public String downloadCsv() {
		LoginDataDto login = (LoginDataDto)session.getAttribute("loginData");
		if(login == null) {
			return "/maintenance/maintenance/";
		}
		if(login.roleCSVDownload == false) {
			return "/maintenance/maintenance/";
		}
		String fromDate = csvDownloadForm.fromDate;
		String toDate = csvDownloadForm.toDate;
		// The file name embeds both form dates with every slash removed; the same name is written
		// to the download log.
		String csvFileName = "csv_"+ fromDate.replaceAll("/", "") + "_" + toDate.replaceAll("/", "") + ".csv";
		response.setContentType("application/octet-stream");
		response.setHeader("Content-Disposition", "attachment;filename=" + csvFileName);
		PrintWriter out;
		try {
			out = new PrintWriter(new OutputStreamWriter(response.getOutputStream(), "UTF-8"));
			// Both bounds are exclusive, so rows whose request_date equals either date are left
			// out; rows come oldest first.
			List<RequestData> dataList = jdbcManager.from(RequestData.class)
													.where("request_date > ? and request_date < ?", fromDate, toDate)
													.orderBy("request_date asc")
													.getResultList();
			int count = 0;
			for(RequestData data:dataList) {
				// Each row is 23 fields in this fixed order with no header line; a null field
				// prints as the text "null".
				out.print(data.id +",");
				out.print(data.seiKanji + ",");
				out.print(data.meiKanji + ",");
				out.print(data.seiKana + ",");
				out.print(data.meiKana + ",");
				out.print(data.birthDate + ",");
				out.print(data.genderText + ",");
				out.print(data.zip1 + ",");
				out.print(data.zip2 + ",");
				out.print(data.address1 + ",");
				out.print(data.address2 + ",");
				out.print(data.address3 + ",");
				out.print(data.address4 + ",");
				out.print(data.tel1 + ",");
				out.print(data.tel2 + ",");
				out.print(data.tel3 + ",");
				out.print(data.eTel1 + ",");
				out.print(data.eTel2 + ",");
				out.print(data.eTel3 + ",");
				out.print(data.email + ",");
				out.print(data.occupationText + ",");
				out.print(data.ipAddress + ",");
				out.print(data.sessionId);
				out.println();
				// Number of data lines written, logged as downloadCount.
				count ++;
			}
			// Flushing pushes all buffered lines to the response before the log is written.
			out.flush();
			DownloadLogDto dto = new DownloadLogDto();
			dto.operatorId = login.operatorId;
			dto.downloadFilename = csvFileName;
			dto.downloadCount = count;
			dto.ipAddress = request.getRemoteAddr();
			dto.sessionId = session.getId();
			try {
				jdbcManager.call("insert_download_log", dto).execute();
			} catch (Exception e) {
				return "/maintenance/maintenance/";
			}
		} catch (Exception e) {
			return "/maintenance/maintenance/";
		}
		// Null tells the framework not to forward, since the body was written directly.
		return null;
	}
}
