/*
 * Struts action that registers a project. It casts the submitted form to RegistForm, passes it to
 * the RegistService supplied at construction, and then returns the mapping's "success" forward.
 */
package org.quasavex.maverick.action;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.quasavex.maverick.form.RegistForm;
import org.quasavex.maverick.service.RegistService;

// プロジェクト登録アクション
public class RegistAction extends Action
{
  private RegistService registService_;
  
  public RegistAction(RegistService registService)
  {
    this.registService_ = registService;
    System.out.println("created new RegistService");
  }
  
  public ActionForward execute(
    ActionMapping mapping,
    ActionForm    form,
    HttpServletRequest  request,
    HttpServletResponse response)
  {
    // The mapping must bind a RegistForm to this action; any other form type throws
    // ClassCastException here, before the service is called.
    RegistForm registForm = (RegistForm)form;

    registService_.registProject(registForm);
    
    return mapping.findForward("success");
  }
}
