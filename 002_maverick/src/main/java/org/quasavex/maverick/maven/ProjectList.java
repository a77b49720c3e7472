/*
 * Thin front over a ProjectDao. Each method passes its argument straight to the DAO method of the
 * same name and returns its result, so behaviour depends entirely on which DAO is supplied at
 * construction.
 */
package org.quasavex.maverick.maven;

import java.util.List;

import org.quasavex.maverick.dao.ProjectDao;

public class ProjectList
{
  private ProjectDao dao = null;
  
  public ProjectList(ProjectDao dao)
  {
    this.dao = dao;
  }
  
  public void createProject(ProjectInfo project)
  {
    dao.createProject(project);
  }
  
  public ProjectInfo getProject(String id)
  {
    return dao.getProject(id);
  }
  
  public List getProjectList()
  {
    return dao.getProjectList();
  }
  
  public void removeProject(String id)
  {
    dao.removeProject(id);
  }
  
  public void updateProject(ProjectInfo project)
  {
    dao.updateProject(project);
  }
}
