package jp.qualevik.webformmanager.form;

import org.seasar.struts.annotation.DateType;
import org.seasar.struts.annotation.IntegerType;
import org.seasar.struts.annotation.Maxlength;
import org.seasar.struts.annotation.Msg;

public class LogDownloadForm {
	@IntegerType
	public String page;
	
	@Maxlength(maxlength=20, msg=@Msg(key="オペレータIDは２０文字以内で入力してください", resource=false))
	public String operatorId;
	
	@DateType(datePatternStrict="yyyy/MM/dd", msg=@Msg(key="開始日付はYYYY/MM/DD形式で入力してください", resource=false))
	public String fromDate;
	
	@DateType(datePatternStrict="yyyy/MM/dd", msg=@Msg(key="終了日付はYYYY/MM/DD形式で入力してください", resource=false))
	public String toDate;
	
	public String getSearchString(){
		// single quotes are doubled so input cannot end the SQL literal
		String searchString = "1 = 1";
		if(operatorId != null && !operatorId.equals("")){
			searchString = searchString + " and ";
			searchString = searchString + "operator_id = '" + operatorId.replace("'", "''") + "'";
		}
		if(fromDate != null && !fromDate.equals("")){
			searchString = searchString + " and ";
			searchString = searchString + "download_date > '" + fromDate.replace("'", "''") + "'";
		}
		if(toDate != null && !toDate.equals("")){
			searchString = searchString + " and ";
			searchString = searchString + "download_date < '" + toDate.replace("'", "''") + "'";
		}
		return searchString;
	}
}
