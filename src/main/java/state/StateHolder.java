/*
 * Empty generic interface that carries one type parameter, StateT, and no methods.
 */
package state;

public interface StateHolder<StateT> {
}
