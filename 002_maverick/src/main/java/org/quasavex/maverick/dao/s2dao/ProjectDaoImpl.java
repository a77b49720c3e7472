/*
 * ProjectDao that answers from memory without a database. getProject builds a new ProjectInfoImpl
 * that carries only the given id, getProjectList wraps one such object, and the write methods only
 * print the project or the id.
 */
package org.quasavex.maverick.dao.s2dao;

import java.util.ArrayList;
import java.util.List;

import org.quasavex.maverick.dao.ProjectDao;
import org.quasavex.maverick.maven.ProjectInfo;
import org.quasavex.maverick.maven.ProjectInfoImpl;

public class ProjectDaoImpl implements ProjectDao
{
	public static final Class BEAN = ProjectInfoImpl.class;
	public static final String getProject_ARGS = "id";
	
	public ProjectInfo getProject(String id)
	{
    ProjectInfo projectInfo = new ProjectInfoImpl();
    projectInfo.setId(id);
    
		return projectInfo;
	}
  
  public List getProjectList()
  {
    List projectList = new ArrayList(1);
    // The list always holds exactly one project, whose id is "hoge" and whose other fields keep
    // ProjectInfoImpl's defaults.
    projectList.add(getProject("hoge"));
    return projectList;
  }
  
  public void removeProject(String id)
  {
    System.out.println(id + "を削除しました！");
  }
  
  public void createProject(ProjectInfo projectInfo)
  {
    System.out.println(projectInfo + "を挿入しました！");
  }
  
  public void updateProject(ProjectInfo projectInfo)
  {
    System.out.println(projectInfo + "を更新しました！");
  }
}
