package org.seasar.struts.filter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.mariadb.jdbc.MariaDbDataSource;
import org.seasar.extension.jdbc.JdbcManager;
import org.seasar.struts.annotation.ActionForm;
import org.seasar.struts.annotation.DateType;
import org.seasar.struts.annotation.EmailType;
import org.seasar.struts.annotation.Execute;
import org.seasar.struts.annotation.IntegerType;
import org.seasar.struts.annotation.Mask;
import org.seasar.struts.annotation.Maxlength;
import org.seasar.struts.annotation.Msg;
import org.seasar.struts.annotation.Required;
import org.seasar.struts.annotation.Validwhen;
import org.seasar.struts.util.ActionMessagesUtil;

/**
 * Stand-in for the annotation-driven Struts front (not served): runs /{name}/{method}/ as the
 * {@code @Execute} method of {root package}.action.{Name}Action on a new action with its
 * {@code @Resource} fields filled and its {@code @ActionForm} bound and checked, then shows
 * the view or the path that the method returns.
 */
public class ActionFilter implements Filter {

    /**
     * Both segments are required, so a path such as /name/ reaches no action here, whereas
     * SAStruts runs the action's index method for it.
     */
    private static final Pattern ACTION_PATH = Pattern.compile("/(\\w+)/(\\w+)/?");

    private static final Pattern VALIDWHEN = Pattern.compile("\\((\\w+) == (\\w+)\\)");

    private String[] rootPackages;

    private String welcomePath;

    private JdbcManager jdbcManager;

    public void init(FilterConfig config) throws ServletException {
        rootPackages = config.getInitParameter("rootPackages").split(",");
        welcomePath = config.getInitParameter("welcomePath");
        JspFactory.getDefaultFactory().getJspApplicationContext(config.getServletContext())
                .addELResolver(new FieldELResolver());
        try {
            MariaDbDataSource dataSource = new MariaDbDataSource(config.getInitParameter("jdbcUrl"));
            dataSource.setUser(config.getInitParameter("jdbcUser"));
            dataSource.setPassword(config.getInitParameter("jdbcPassword"));
            jdbcManager = new JdbcManager(dataSource);
        } catch (Exception e) {
            throw new ServletException(e);
        }
    }

    public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain)
            throws IOException, ServletException {
        HttpServletRequest request = (HttpServletRequest) req;
        request.setCharacterEncoding("UTF-8");
        String path = request.getRequestURI().substring(request.getContextPath().length());
        if (!run(path.equals("/") ? welcomePath : path, request, (HttpServletResponse) res)) {
            chain.doFilter(req, res);
        }
    }

    private boolean run(String path, HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        Matcher m = ACTION_PATH.matcher(path);
        if (!m.matches()) {
            return false;
        }
        String name = m.group(1);
        for (String root : rootPackages) {
            Method method;
            try {
                method = Class.forName(root.trim() + ".action."
                        + Character.toUpperCase(name.charAt(0)) + name.substring(1) + "Action").getMethod(m.group(2));
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                continue; // not an action of this root package
            }
            if (!method.isAnnotationPresent(Execute.class)) {
                return false;
            }
            try {
                Object action = method.getDeclaringClass().getConstructor().newInstance();
                Object form = inject(action, request, response);
                show(execute(action, form, method, request), name, action, form, request, response);
                return true;
            } catch (ReflectiveOperationException e) {
                throw new ServletException(e);
            }
        }
        return false;
    }

    /** Fills the action's fields and answers its form. */
    private Object inject(Object action, HttpServletRequest request, HttpServletResponse response)
            throws ReflectiveOperationException {
        Object form = null;
        for (Field f : fields(action.getClass())) {
            Class<?> t = f.getType();
            if (f.isAnnotationPresent(ActionForm.class)) {
                form = bind(t.getConstructor().newInstance(), request);
                f.set(action, form);
            } else if (f.isAnnotationPresent(Resource.class)) {
                f.set(action, t == HttpServletRequest.class ? request : t == HttpServletResponse.class ? response
                        : t == HttpSession.class ? request.getSession() : t == JdbcManager.class ? jdbcManager : null);
            } else if (t.getPackage() != null && t.getPackage().getName().endsWith(".dto")) {
                f.set(action, t.getConstructor().newInstance());
            }
        }
        return form;
    }

    /**
     * Only public String, boolean, int and Integer fields are filled; a String[] field stays unset
     * even for a repeated parameter, which SAStruts would bind as an array.
     */
    private static Object bind(Object form, HttpServletRequest request) throws IllegalAccessException {
        for (Field f : form.getClass().getFields()) {
            String value = request.getParameter(f.getName());
            Class<?> t = f.getType();
            if (Modifier.isStatic(f.getModifiers())) {
                continue;
            } else if (t == boolean.class) {
                f.setBoolean(form, value != null && !value.equals("false"));
            } else if (value != null && t == String.class) {
                f.set(form, value);
            } else if (value != null && (t == int.class || t == Integer.class)) {
                try {
                    f.set(form, Integer.valueOf(value));
                } catch (NumberFormatException e) {
                    // left unset
                }
            }
        }
        return form;
    }

    private String execute(Object action, Object form, Method method, HttpServletRequest request)
            throws ReflectiveOperationException {
        Execute execute = method.getAnnotation(Execute.class);
        ActionMessages errors = new ActionMessages();
        if (execute.validator() && form != null) {
            check(form, errors);
        }
        if (!execute.validate().isEmpty()) {
            Object target = action;
            Method validate;
            try {
                validate = action.getClass().getMethod(execute.validate());
            } catch (NoSuchMethodException e) {
                target = form;
                validate = form.getClass().getMethod(execute.validate());
            }
            errors.add((ActionMessages) validate.invoke(target));
        }
        if (!errors.isEmpty()) {
            ActionMessagesUtil.saveErrors(request, errors);
            return execute.input();
        }
        return (String) method.invoke(action);
    }

    private void show(String result, String name, Object action, Object form, HttpServletRequest request,
            HttpServletResponse response) throws ReflectiveOperationException, IOException, ServletException {
        if (result == null) {
            return;
        }
        // A path result is always run in-process or forwarded; a ?redirect=true suffix, which
        // SAStruts turns into a redirect, is not treated as one here.
        if (result.startsWith("/")) {
            if (!run(result, request, response)) {
                request.getRequestDispatcher(result).forward(request, response);
            }
        } else if (result.endsWith(".jsp")) {
            if (form != null) {
                for (Field f : form.getClass().getFields()) {
                    request.setAttribute(f.getName(), f.get(form));
                }
            }
            for (Field f : fields(action.getClass())) {
                request.setAttribute(f.getName(), f.get(action));
            }
            request.getRequestDispatcher("/WEB-INF/view/" + name + "/" + result).forward(request, response);
        } else {
            Method method = action.getClass().getMethod(result);
            show(execute(action, form, method, request), name, action, form, request, response);
        }
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Field f : type.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    /** The checks of the form's field annotations; an empty value passes all but @Required and @Validwhen. */
    private static void check(Object form, ActionMessages errors) throws IllegalAccessException {
        for (Field f : form.getClass().getFields()) {
            Object raw = f.get(form);
            String value = raw == null ? "" : raw.toString();
            String name = f.getName();
            Validwhen validwhen = f.getAnnotation(Validwhen.class);
            if (validwhen != null) {
                Matcher m = VALIDWHEN.matcher(validwhen.test());
                // Only a test of the exact form (a == b) is checked; any other validwhen
                // expression passes silently, whereas Commons Validator's validwhen also handles
                // other comparisons and and/or.
                if (m.matches() && !text(form, m.group(1)).equals(text(form, m.group(2)))) {
                    add(errors, name, validwhen.msg());
                }
            }
            if (value.isEmpty()) {
                Required required = f.getAnnotation(Required.class);
                if (required != null) {
                    // The argument key is used as literal text with a fixed suffix, and arg0's
                    // resource flag is ignored; SAStruts instead builds the message from the
                    // errors.required resource with the argument.
                    errors.add(name, new ActionMessage(required.arg0().key() + "は必須です", false));
                }
                continue;
            }
            Maxlength maxlength = f.getAnnotation(Maxlength.class);
            if (maxlength != null && !GenericValidator.maxLength(value, maxlength.maxlength())) {
                add(errors, name, maxlength.msg());
            }
            Mask mask = f.getAnnotation(Mask.class);
            if (mask != null && !value.matches(mask.mask())) {
                add(errors, name, mask.msg());
            }
            IntegerType integerType = f.getAnnotation(IntegerType.class);
            if (integerType != null && !GenericValidator.isInt(value)) {
                add(errors, name, integerType.msg());
            }
            DateType dateType = f.getAnnotation(DateType.class);
            if (dateType != null && !GenericValidator.isDate(value, dateType.datePatternStrict(), true)) {
                add(errors, name, dateType.msg());
            }
            EmailType emailType = f.getAnnotation(EmailType.class);
            if (emailType != null && !GenericValidator.isEmail(value)) {
                add(errors, name, emailType.msg());
            }
        }
    }

    private static String text(Object form, String field) throws IllegalAccessException {
        try {
            Object value = form.getClass().getField(field).get(form);
            return value == null ? "" : value.toString();
        } catch (NoSuchFieldException e) {
            return "";
        }
    }

    private static void add(ActionMessages errors, String field, Msg msg) {
        // The key becomes the message text itself and msg.resource() is ignored, whereas SAStruts
        // looks the key up in the message resources when resource is true; an empty key gives a
        // fixed text naming the field.
        errors.add(field, new ActionMessage(msg.key().isEmpty() ? field + "の値が不正です" : msg.key(), false));
    }

    public void destroy() {
    }
}
