package org.seasar.struts.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the front's annotation (not served): a message argument; with resource=false the key is the text. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Arg {
    String key();

    boolean resource() default true;
}
