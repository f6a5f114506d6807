package annotation.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifier.TypeQualifier;
import qualifier.TypeQualifierDefault;
import qualifier.TypeQualifierNickname;

/**
 * An annotation without targets, marked with {@link TypeQualifier},
 * {@link TypeQualifierNickname} and {@link TypeQualifierDefault}.
 */
@TypeQualifier
@TypeQualifierNickname
@TypeQualifierDefault
@Target({})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface NoTargetMarker {
}
