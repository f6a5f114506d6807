package annotation.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifier.QualifierAlias;
import qualifier.TypeQualifier;
import qualifier.TypeQualifierNickname;

/**
 * A type-use annotation marked with {@link TypeQualifier}, {@link TypeQualifierNickname}
 * and {@link QualifierAlias}.
 */
@TypeQualifier
@TypeQualifierNickname
@QualifierAlias
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeUseMarker7 {
}
