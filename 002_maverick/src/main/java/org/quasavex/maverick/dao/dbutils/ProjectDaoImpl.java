/*
 * ProjectDao that runs SQL against the Maven_Project table through Commons DbUtils. The
 * constructor looks up a DataSource in JNDI and builds a QueryRunner on it. Every query method
 * uses that runner, so construction must succeed before any call. Reads map rows onto
 * ProjectInfoImpl beans by column name, and inserts pass the bean's getters as positional
 * parameters.
 */
package org.quasavex.maverick.dao.dbutils;

import java.sql.SQLException;
import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.dbutils.ResultSetHandler;
import org.apache.commons.dbutils.handlers.BeanHandler;
import org.apache.commons.dbutils.handlers.BeanListHandler;
import org.quasavex.maverick.dao.ProjectDao;
import org.quasavex.maverick.maven.ProjectInfo;
import org.quasavex.maverick.maven.ProjectInfoImpl;

public class ProjectDaoImpl implements ProjectDao
{
  private DataSource ds = null;
  
/**
 * This field is static, so all instances share it; each construction replaces it with a runner
 * over that instance's DataSource.
 */
private static QueryRunner qr;
  
  public ProjectDaoImpl()
  {
    Context ctx = null;
    
    try
    {
      ctx = new InitialContext();

      setDataSource(ctx);
    }
    catch(NamingException e)
    {
      System.out.println("落ちたか？："+e);
      // A failed lookup is rethrown unchecked, so the DAO cannot be created without the
      // DataSource.
      throw new RuntimeException(e);
    }
    finally
    {
      try
      {
        // ctx stays null if InitialContext itself failed, so there is nothing to close.
        if (ctx != null)
        {
          ctx.close();
        }
      }
      catch(NamingException e)
      {
        System.out.println("落ちたか？？："+e);
      }
    }
    
   qr = new QueryRunner(ds);
  }
  
  public ProjectInfo getProject(String id)
  {
    // BeanHandler maps the first row onto a new ProjectInfoImpl, or yields null when no row has
    // this id.
    ResultSetHandler rsh = new BeanHandler(ProjectInfoImpl.class);
    String sql = "SELECT * FROM Maven_Project WHERE id = ?";
    String[] params = {id};
    try
    {
      return (ProjectInfo) qr.query(sql, params, rsh);
    }
    catch (SQLException e)
    {
      e.printStackTrace();
      throw new RuntimeException(e);
    }
  }
  
  public List getProjectList()
  {
    // BeanListHandler gives one ProjectInfoImpl per row; an empty table gives an empty list.
    ResultSetHandler rsh = new BeanListHandler(ProjectInfoImpl.class);
    String sql = "SELECT * FROM Maven_Project";
    try
    {
      return (List) qr.query(sql, rsh);
    }
    catch (SQLException e)
    {
      e.printStackTrace();
      throw new RuntimeException(e);
    }
  }
  
  public void removeProject(String id)
  {
    System.out.println(id + "を削除しました！");
  }
  
  public void createProject(ProjectInfo projectInfo)
  {
    String sql =
      "INSERT INTO " +
      "Maven_Project (id, dir, type, name, package_name, usr) "+
      "VALUES (?, ?, ?, ?, ?, ?)";
    // The order must match the column list above (id, dir, type, name, package_name, usr), and usr
    // is filled from getUser.
    String[] params =
    {
      projectInfo.getId(),
      projectInfo.getDir(),
      projectInfo.getType(),
      projectInfo.getName(),
      projectInfo.getPackageName(),
      projectInfo.getUser()
    };
    
    try
    {
      qr.update(sql, params);
    }
    catch (SQLException e)
    {
      e.printStackTrace();
      throw new RuntimeException(e);
    }
    
    System.out.println(projectInfo + "を挿入しました！");
  }
  
  public void updateProject(ProjectInfo projectInfo)
  {
    System.out.println(projectInfo + "を更新しました！");
  }
  
  private void setDataSource(Context ctx) throws NamingException
  {
    this.ds
      = (DataSource)ctx.lookup("java:comp/env/jdbc/MaverickDatabase");
    System.out.println("データソース：" + ds);
  }
}
