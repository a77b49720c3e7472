/*
 * Holds one project's settings and turns them into a maven genapp command line, which it passes to
 * the held Command to run. Every string field starts with a default, so a bean built with the
 * no-arg constructor, as both DAOs do, is fully populated until setters overwrite it.
 */
package org.quasavex.maverick.maven;

import java.io.IOException;
import java.util.ArrayList;

public class ProjectInfoImpl implements ProjectInfo
{
  private Command command = null;
  /**
   * The maverick.maven.home system property, read once per instance, overrides the default. The
   * value needs a trailing slash because bin/maven.bat is appended directly to it.
   */
  private String mavenHome = System.getProperty("maverick.maven.home", "C:/Softs/maven-1.0/");
  private String mavenExe = mavenHome + "bin/maven.bat";
  private String id = "testapp";
  private String dir = "C:/Softs/maven-1.0/work/test5/work";
  private String type = "default";
  private String name = "TestApplication";
  private String packageName = "hello";
  private String user = "sample_user";
  
  public ProjectInfoImpl()
  {
  }
  
  /**
   * Arguments are stored as given, so a null replaces the default; mavenHome and mavenExe keep
   * their defaults.
   */
  public ProjectInfoImpl(
          String id,
          String dir,
          String type,
          String name,
          String packageName,
          String user)
  {
    this.id = id;
    this.dir = dir;
    this.type = type;
    this.name = name;
    this.packageName = packageName;
    this.user = user;
  }
  
  public void genapp() throws IOException, Exception
  {
    ArrayList cmdArgs = new ArrayList();
    cmdArgs.add(mavenExe);
    cmdArgs.add("genapp");
    // Each setting becomes a -D property. With the defaults, type gives
    // -Dmaven.genapp.template=default and id gives -Dmaven.genapp.template.id=testapp.
    cmdArgs.add("-Duser.dir=" + dir);
    cmdArgs.add("-Dmaven.genapp.template=" + type);
    cmdArgs.add("-Dmaven.genapp.template.id=" + id);
    cmdArgs.add("-Dmaven.genapp.template.name=" + name);
    cmdArgs.add("-Dmaven.genapp.template.package=" + packageName);
    cmdArgs.add("-Dmaven.genapp.template.user=" + user);
    
    // command stays null until setCommand is called, so calling genapp first throws
    // NullPointerException.
    command.execute(cmdArgs);
  }
    
  public void setCommand(Command command) {this.command = command;}
  
  public void setId(String id) {this.id = id;}
  
  public void setDir(String dir) {this.dir = dir;}
  
  public void setType(String type) {this.type = type;}
  
  public void setName(String name) {this.name = name;}
  
  public void setPackageName(String packageName) {this.packageName = packageName;}
  
  public void setUser(String user) {this.user = user;}
  
  public Command getCommand() {return command;}
  
  public String getId() {return id;}
  
  public String getDir() {return dir;}
  
  public String getType() {return type;}
  
  public String getName() {return name;}
  
  public String getPackageName() {return packageName;}
  
  public String getUser() {return user;}
}
