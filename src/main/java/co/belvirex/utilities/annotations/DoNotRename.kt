package co.belvirex.utilities.annotations

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented

/**
 * Classes annotated with this annotation shouldn't be renamed.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class DoNotRename(val reason: String = "Do not rename! This class' path is hardcoded for reflection calls")
