// Bare declaration of a renamed library type that the unreached kind 5 of the merged
// app/billing/ProductFieldSelector.kt casts to; that branch touches no member.
package od;

public class b0_2 {
}
