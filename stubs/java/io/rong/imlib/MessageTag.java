// Stand-in for RongCloud IM's io.rong.imlib.MessageTag: the object name of a message type.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /**
     * RongCloud's tag also has a storage flag; it is absent here.
     */
    String value();
}
