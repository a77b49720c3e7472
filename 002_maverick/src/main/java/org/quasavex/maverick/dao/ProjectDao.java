/*
 * Contract for reading, listing, creating, updating and removing ProjectInfo records keyed by a
 * string id.
 */
package org.quasavex.maverick.dao;

import java.util.List;

import org.quasavex.maverick.maven.ProjectInfo;

public interface ProjectDao
{
  public ProjectInfo getProject(String id);
  public List getProjectList();
  public void removeProject(String id);
  public void createProject(ProjectInfo project);
  public void updateProject(ProjectInfo project);
}
