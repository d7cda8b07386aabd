/*
 * Type-level annotation, readable through reflection at runtime, that carries a NamePolicy. When
 * the element is omitted, the policy is NamePolicy.EQUALS.
 */
package app.annotations;

import com.dradario.custompromos.annotations.model.NamePolicy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface NameMatch {
    NamePolicy value() default NamePolicy.EQUALS;
}
