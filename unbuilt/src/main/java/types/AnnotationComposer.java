/*
 * Contract that turns a gb.h_2 value into an Annotations object; DefaultAnnotationComposer
 * implements it.
 */
package types;

public interface AnnotationComposer {

    public abstract Annotations compose(gb.h_2 annotations);

}
