package annotations4

import app.annotations3.MetaFlag
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import meta.MarkerAnnotation

/**
 * Source-retained marker annotation.
 */
@Retention(AnnotationRetention.SOURCE)
@MetaFlag
@MarkerAnnotation
annotation class ApiMarker
