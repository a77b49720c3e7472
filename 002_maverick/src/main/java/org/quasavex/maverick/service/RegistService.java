package org.quasavex.maverick.service;

import org.quasavex.maverick.form.RegistForm;

/**
 * プロジェクト登録フォームService.
 */
public interface RegistService {

	/**
	 * プロジェクトリストに登録.
	 *
	 * @param registForm
	 *            フォーム
	 */
	void registProject(RegistForm registForm);

}
