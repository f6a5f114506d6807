/*
 * Wraps another TypeSubstitution and forwards each call to it, with `kind` choosing the behaviour.
 * For kind 0, projections the delegate finds are rewrapped through ExitReasonLabels.projectionFor,
 * and isEmpty is forwarded. For any other kind, delegate projections come back unchanged, and
 * isEmpty and contravariant approximation use the base class.
 */
package contracts

import annotations.Annotations
import descriptors.TypeParameterDescriptor
import helpers.ExitReasonLabels
import types.AbstractKotlinType
import types.TypeProjection
import types.TypeSubstitution
import types.Variance

class TypeSubstitutionDelegate(val delegate: TypeSubstitution, val kind: Int) : TypeSubstitution() {
    override fun get(type: AbstractKotlinType): TypeProjection? {
        // Under kind 0, a null from the delegate stays null. The descriptor is passed only when
        // the type's declaration is a TypeParameterDescriptor, and null otherwise.
        return when (this.kind) {
            0 -> {
                val delegated = this.delegate.get(type)
                if (delegated != null) {
                    val descriptor = type.getConstructor().getDeclarationDescriptor()
                    ExitReasonLabels.projectionFor(delegated, if (descriptor is TypeParameterDescriptor) descriptor else null)
                } else null
            }
            else -> {
                return this.delegate.get(type)
            }
        }
    }

    override fun filterAnnotations(annotations: Annotations): Annotations {
        return when (this.kind) {
            // Both branches forward the same way, so `kind` does not affect annotation filtering.
            0 -> this.delegate.filterAnnotations(annotations)
            else -> {
                return this.delegate.filterAnnotations(annotations)
            }
        }
    }

    override fun prepareTopLevelType(topLevelType: AbstractKotlinType, position: Variance): AbstractKotlinType {
        return when (this.kind) {
            // Both branches forward the same way, so `kind` does not affect top-level type
            // preparation.
            0 -> this.delegate.prepareTopLevelType(topLevelType, position)
            else -> {
                return this.delegate.prepareTopLevelType(topLevelType, position)
            }
        }
    }

    override fun isEmpty(): Boolean {
        return when (this.kind) {
            // Kind 0 reports the delegate's emptiness; other kinds use TypeSubstitution's own
            // answer.
            0 -> this.delegate.isEmpty()
            else -> {
                return super.isEmpty()
            }
        }
    }

    override fun approximatesContravariantCapturedTypes(): Boolean {
        return when (this.kind) {
            // Kind 0 reports true whatever the delegate says.
            0 -> true
            else -> super.approximatesContravariantCapturedTypes()
        }
    }

    override fun approximatesCapturedTypes(): Boolean {
        return when (this.kind) {
            // Every kind asks the delegate.
            0 -> this.delegate.approximatesCapturedTypes()
            else -> {
                this.delegate.approximatesCapturedTypes()
            }
        }
    }
}
