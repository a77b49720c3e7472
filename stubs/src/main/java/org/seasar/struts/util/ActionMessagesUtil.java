package org.seasar.struts.util;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionMessages;

/** Stand-in for the front's helper (not served): keeps error messages for the view. */
public class ActionMessagesUtil {

    public static void saveErrors(HttpServletRequest request, ActionMessages messages) {
        if (messages == null || messages.isEmpty()) {
            request.removeAttribute(Globals.ERROR_KEY);
        } else {
            request.setAttribute(Globals.ERROR_KEY, messages);
        }
    }
}
