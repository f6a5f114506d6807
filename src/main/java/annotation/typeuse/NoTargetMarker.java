package annotation.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.annotation.meta.TypeQualifier;
import javax.annotation.meta.TypeQualifierDefault;
import javax.annotation.meta.TypeQualifierNickname;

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
