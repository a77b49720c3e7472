/*
 * Struts action for the project registration input screen. It takes a RegistInputService through
 * its constructor, and for every request it returns the mapping's "success" forward without
 * touching the form, the request or the service.
 */
package org.quasavex.maverick.action;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.quasavex.maverick.service.RegistInputService;

// プロジェクト登録入力アクション
public class RegistInputAction extends Action
{
  private RegistInputService registInputService_;
  
  /**
   * The service arrives by constructor injection, so whatever creates this action must supply one.
   */
  public RegistInputAction(RegistInputService registInputService)
  {
    this.registInputService_ = registInputService;
    System.out.println("created new RegistInputAction");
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
