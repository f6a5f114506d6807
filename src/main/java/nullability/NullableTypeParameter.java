/*
 * Runtime-retained, documented JSR 305 type qualifier for type uses and type parameter
 * declarations, also tagged with the TypeQualifierNickname and TypeQualifierDefault
 * meta-annotations.
 */
package nullability;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.annotation.meta.TypeQualifier;
import javax.annotation.meta.TypeQualifierDefault;
import javax.annotation.meta.TypeQualifierNickname;

@TypeQualifier
@TypeQualifierNickname
@TypeQualifierDefault
@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface NullableTypeParameter {
}
