/*
 * Struts request processor that builds each action with its service through the action's
 * constructor, instead of the default no-argument creation. Instances live in the inherited
 * actions map keyed by class name. Each action class is therefore created once and shared by all
 * later requests.
 */
package org.quasavex.maverick.action;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.RequestProcessor;
import org.quasavex.maverick.dao.dbutils.ProjectDaoImpl;
import org.quasavex.maverick.service.MenuServiceImpl;
import org.quasavex.maverick.service.RegistInputServiceImpl;
import org.quasavex.maverick.service.RegistServiceImpl;

// アクションをサービス付きで生成するRequestProcessor
public class ServiceRequestProcessor extends RequestProcessor
{
  protected Action processActionCreate(
    HttpServletRequest  request,
    HttpServletResponse response,
    ActionMapping mapping) throws IOException
  {
    // The lock on actions keeps two requests from creating and caching the same action twice.
    synchronized (actions)
    {
      Action action = (Action) actions.get(mapping.getType());
      if (action == null)
      {
        action = createAction(mapping.getType());
        action.setServlet(servlet);
        actions.put(mapping.getType(), action);
      }
      return action;
    }
  }
  
  private Action createAction(String type)
  {
    if (type.equals(MenuAction.class.getName()))
    {
      return new MenuAction(new MenuServiceImpl());
    }
    if (type.equals(RegistInputAction.class.getName()))
    {
      return new RegistInputAction(new RegistInputServiceImpl());
    }
    if (type.equals(RegistAction.class.getName()))
    {
      return new RegistAction(new RegistServiceImpl(new ProjectDaoImpl()));
    }
    // Any other action class fails here, before anything is cached.
    throw new IllegalArgumentException(type);
  }
}
