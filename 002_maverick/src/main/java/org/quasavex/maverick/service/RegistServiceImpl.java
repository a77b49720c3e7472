/*
 * Registers a project by copying the form's id, dir, type, name, package name and user into a
 * ProjectInfoImpl and passing it to a ProjectList wrapping the ProjectDao given at construction.
 * That DAO reference is the only shared state; the no-argument constructor leaves it null.
 */
package org.quasavex.maverick.service;

import org.quasavex.maverick.dao.ProjectDao;
import org.quasavex.maverick.form.RegistForm;
import org.quasavex.maverick.maven.ProjectInfo;
import org.quasavex.maverick.maven.ProjectInfoImpl;
import org.quasavex.maverick.maven.ProjectList;

/**
 * RegistServiceImplクラス. プロジェクトに関する登録を行う
 */
public class RegistServiceImpl implements RegistService {

	/** ProjectDao */
	private ProjectDao projectDao_;

	/**
	 * コンストラクタ. ProjectDaoを未接続の状態で生成する.
	 */
	public RegistServiceImpl() {
		System.out.println("<init()> " + this);
	}

	/**
	 * コンストラクタ. ProjectDaoに接続する.
	 *
	 * @param projectDao
	 *            登録先ProjectDao
	 */
	public RegistServiceImpl(ProjectDao projectDao) {
		System.out.println("<init(ProjectDao)> " + this);
		projectDao_ = projectDao;
	}

	public void registProject(RegistForm registForm) {
		// Prints null when the no-argument constructor was used.
		System.out.println("projectDao_:" + projectDao_);
		// A null registForm throws NullPointerException here, before anything is registered.
		ProjectInfo projectInfo = new ProjectInfoImpl(registForm.getId(), registForm
				.getDir(), registForm.getType(), registForm.getName(),
				registForm.getPackageName(), registForm.getUser());

		// A new ProjectList per call, so no list state carries between registrations.
		ProjectList projectList = new ProjectList(projectDao_);
		projectList.createProject(projectInfo);
		System.out.println(projectInfo + " を登録したよ！");
	}
}
