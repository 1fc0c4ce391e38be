/*
 * Dagger scope annotation, stored in compiled classes but not visible through runtime reflection.
 */
package co.belvirex.app.di.app

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.BINARY)
annotation class VersionsScope
