package app.util.annotations

import annotations.TypeAnnotation

/**
 * Marker interface with no members.
 */
@TypeAnnotation
internal interface Marked
