/*
 * Search form for the download log. Annotations check page as an integer, operatorId as at most 20
 * characters, and both dates against the strict yyyy/MM/dd pattern. getSearchString then builds a
 * WHERE fragment and getSearchParams supplies the matching values. Both methods test the same
 * fields in the same order, so the k-th ? matches the k-th value; changing one method without the
 * other misbinds values.
 */
package jp.qualevik.webformmanager.form;

import java.util.ArrayList;
import java.util.List;

import org.seasar.struts.annotation.DateType;
import org.seasar.struts.annotation.IntegerType;
import org.seasar.struts.annotation.Maxlength;
import org.seasar.struts.annotation.Msg;

public class LogDownloadForm {
	/**
	 * Checked as an integer but held as a String; converting it is left to the caller.
	 */
	@IntegerType
	public String page;
	
	@Maxlength(maxlength=20, msg=@Msg(key="オペレータIDは２０文字以内で入力してください", resource=false))
	public String operatorId;
	
	/**
	 * The strict pattern requires two-digit month and day.
	 */
	@DateType(datePatternStrict="yyyy/MM/dd", msg=@Msg(key="開始日付はYYYY/MM/DD形式で入力してください", resource=false))
	public String fromDate;
	
	@DateType(datePatternStrict="yyyy/MM/dd", msg=@Msg(key="終了日付はYYYY/MM/DD形式で入力してください", resource=false))
	public String toDate;
	
	public String getSearchString(){
		// values are bound as the parameters of getSearchParams
		String searchString = "1 = 1";
		if(operatorId != null && !operatorId.equals("")){
			searchString = searchString + " and ";
			searchString = searchString + "operator_id = ?";
		}
		if(fromDate != null && !fromDate.equals("")){
			searchString = searchString + " and ";
			// Both bounds are strict comparisons, so a row exactly equal to a bound is excluded.
			searchString = searchString + "download_date > ?";
		}
		if(toDate != null && !toDate.equals("")){
			searchString = searchString + " and ";
			searchString = searchString + "download_date < ?";
		}
		return searchString;
	}

	/**
	 * Returns values in operator, from, to order, skipping the same null or blank fields; for the
	 * example above this gives {operatorId, toDate}, and all blank gives an empty array. Dates are
	 * passed as the raw yyyy/MM/dd strings.
	 */
	public Object[] getSearchParams(){
		List<Object> searchParams = new ArrayList<Object>();
		if(operatorId != null && !operatorId.equals("")){
			searchParams.add(operatorId);
		}
		if(fromDate != null && !fromDate.equals("")){
			searchParams.add(fromDate);
		}
		if(toDate != null && !toDate.equals("")){
			searchParams.add(toDate);
		}
		return searchParams.toArray();
	}
}
