/*
 * Carries a status change for one record: an id, a new status code, and an optional comment. The
 * comment is limited to 256 characters and may not contain any character listed in its mask. The
 * form also holds a code-to-label map for the status choices.
 */
package jp.qualevik.webformmanager.form;

import java.util.HashMap;

import org.seasar.struts.annotation.Mask;
import org.seasar.struts.annotation.Maxlength;
import org.seasar.struts.annotation.Msg;

// 申込ステータス変更フォーム
public class StatusChangeForm 
{
	public int id;

	// ステータス
	public Integer status;
	
	// コメント
	@Maxlength(maxlength = 256, msg=@Msg(resource = false, key = "コメントは２５６文字以内で入力してください"))
	@Mask(mask="^[^\u2460\u2461\u2462\u2463\u2464\u2465\u2466\u2467\u2468\u2469\u246a\u246b\u246c\u246d\u246e\u246f\u2470\u2471\u2472\u2473\u2160\u2161\u2162\u2163\u2164\u2261\u2211\u222b\u222e\u221a\u22a5\u2220\u221f\u22bf\u2235\u2229\u222a\u2116\u33cd\u2121\u32a4\u32a5\u32a6\u32a7\u32a8\u3231\u3232\u3239\u337e\u337d\u337c\u337b\u3349\u339c\u339d\u339e\u338e\u338f\u33c4\u3349\u3314\u3322\u334d\u3318\u3327\u3303\u3336\u3351\u3357\u330d\u3326\u3323\u332b\u334a\u333b\u2160\u2161\u2162\u2163\u2164\u2165\u2166\u2167\u2168\u2169]+$"
				 ,msg=@Msg(resource = false, key = "コメントに使用できない文字です（機種依存文字）"))
	public String comment;
	
	// 申込ステータス区分
	public HashMap<Integer, String> constStatus = new HashMap<Integer, String>(){{
		// Only codes 0 to 3 and 9 have labels, so a status outside these has no entry. The
		// anonymous HashMap subclass fills the map in its initializer for each form instance.
		put(0, "正常");
		put(1, "住所不明");
		put(2, "処理不可能");
		put(3, "発送停止");
		put(9, "その他");
	}};
}
