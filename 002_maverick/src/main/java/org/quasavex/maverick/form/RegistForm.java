/*
 * Struts form bean holding a project's id, directory, type, name, package name and user as
 * strings, filled through setters from request parameters of the same names.
 */
package org.quasavex.maverick.form;

import org.apache.struts.action.ActionForm;

public class RegistForm extends ActionForm
{
  private String id;
  private String dir;
  private String type;
  private String name;
  private String packageName;
  private String user;
  
  /**
   * Struts creates form beans through this public no-argument constructor.
   */
  public RegistForm()
  {
  }
  
  public void setId(String id) {this.id = id;}
  
  public void setDir(String dir) {this.dir = dir;}
  
  public void setType(String type) {this.type = type;}
  
  public void setName(String name) {this.name = name;}
  
  public void setPackageName(String packageName) {this.packageName = packageName;}
  
  public void setUser(String user) {this.user = user;}
  
  public String getId() {return id;}
  
  public String getDir() {return dir;}
  
  public String getType() {return type;}
  
  public String getName() {return name;}
  
  public String getPackageName() {return packageName;}
  
  public String getUser() {return user;}
}
