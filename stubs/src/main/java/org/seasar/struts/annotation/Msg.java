package org.seasar.struts.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the front's annotation (not served): a check's message; with resource=false the key is the text. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Msg {
    String key();

    boolean resource() default true;
}
