/*
 * Serializable description of a project to generate. It holds string settings with getters and
 * setters, plus a Command that genapp uses to run the generation.
 */
package org.quasavex.maverick.maven;

import java.io.IOException;
import java.io.Serializable;

public interface ProjectInfo extends Serializable
{
  /**
   * This is declared to throw any Exception, so callers must catch or propagate Exception itself.
   */
  public void genapp() throws IOException, Exception;
  
  /*
   * Setters
   *
   */
  public void setCommand(Command command);
  
  public void setId(String id);
  
  public void setDir(String dir);
  
  public void setType(String type);
  
  public void setName(String name);
  
  public void setPackageName(String packageName);
  
  public void setUser(String user);
  
  /*
   * Getters
   *
   */
  public Command getCommand();
  
  public String getId();
  
  public String getDir();
  
  public String getType();
  
  public String getName();
  
  public String getPackageName();
  
  public String getUser();
}
