/*
 * Struts action for the menu screen. It receives a MenuService through its constructor and keeps
 * it. Every request is answered by returning the mapping's "success" forward, without reading the
 * form or the request.
 */
package org.quasavex.maverick.action;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.quasavex.maverick.service.MenuService;

// メニューアクション
public class MenuAction extends Action
{
  private MenuService menuService_;
  
  public MenuAction(MenuService menuService)
  {
    this.menuService_ = menuService;
    System.out.println("created new MenuService");
  }
  
  public ActionForward execute(
    ActionMapping mapping,
    ActionForm    form,
    HttpServletRequest  request,
    HttpServletResponse response)
  {
    return mapping.findForward("success");
  }
}
