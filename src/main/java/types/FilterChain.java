package types;

/**
 * A chain of descriptors: a descriptor matches if it equals this entry's
 * target or matches any entry further down the chain.
 */
public final class FilterChain {

    public final Object next;
    public final Object target;
    public final Object third;
    public final Object fourth;

    public FilterChain(Object next, Object target, Object third, Object fourth) {
        this.next = next;
        this.target = target;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Recurses down the chain. next must be null or another FilterChain, or the cast throws.
     */
    public boolean matches(Object type) {
        return this.target.equals(type) || (this.next != null && ((FilterChain) this.next).matches(type));
    }
}
