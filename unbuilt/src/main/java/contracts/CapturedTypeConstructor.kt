/*
 * Models the type constructor of a captured projection whose variance is not invariant. It has no
 * declaration descriptor and no type parameters, and it is never final. Its one supertype depends
 * on the projection's variance, and its built-ins come from the projected type's own constructor.
 */
package contracts

import builtins.BuiltIns
import descriptors.Descriptor
import descriptors.TypeParameterDescriptor
import helpers.ExitReasonLabels
import themes.ThemeSaver
import types.AbstractKotlinType
import types.TypeProjection
import types.Variance

class CapturedTypeConstructor(
        val projection: TypeProjection
) : ProviderContract {

    init {
        // Kotlin's assert only checks this when JVM assertions are enabled, so an invariant
        // projection may otherwise pass silently.
        assert(projection.getProjectionKind() != Variance.INVARIANT) { "Only nontrivial projections can be captured, not $projection" }
    }

    var upperBound: ThemeSaver? = null

    override fun getDeclarationDescriptor(): Descriptor? = null

    override fun getParameters(): List<TypeParameterDescriptor> = emptyList()

    override fun getSupertypes(): Collection<AbstractKotlinType> {
        val supertypeOfUpperBound: AbstractKotlinType
        // An out projection such as `out String` yields String as the supertype. Any other
        // non-invariant kind, such as `in String`, yields the built-ins default type instead.
        if (projection.getProjectionKind() === Variance.OUT_VARIANCE) {
            supertypeOfUpperBound = this.projection.getType()
        }
        else {
            supertypeOfUpperBound = getBuiltIns().getDefaultType()
        }
        return ExitReasonLabels.singletonList(supertypeOfUpperBound)
    }

    override fun isFinal(): Boolean = false

    override fun getBuiltIns(): BuiltIns = projection.getType().getConstructor().getBuiltIns()

    override val provider: TypeProjection
        get() = projection

    override fun toString(): String {
        return "CapturedTypeConstructor($projection)"
    }
}
