/*
 * Stand-in for the ButterKnife 7.x annotation butterknife.Bind, which ButterKnife 8 (the version in the build)
 * no longer has. Only PhotoCommentActivity uses it; its hand-kept _ViewBinding does the binding, so the
 * annotation only has to exist (as in 7.x: one or more view ids on a field, kept in the class file).
 */
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Bind {
    int[] value();
}
