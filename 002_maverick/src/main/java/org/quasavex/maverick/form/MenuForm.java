/*
 * Struts form bean for the menu screen; it has no fields.
 */
package org.quasavex.maverick.form;

import org.apache.struts.action.ActionForm;

public class MenuForm extends ActionForm
{
  public MenuForm()
  {
  }
}
