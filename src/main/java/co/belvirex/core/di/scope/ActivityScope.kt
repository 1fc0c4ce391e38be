/*
 * Dagger scope: a component annotated with it keeps one instance of each binding marked with it.
 */
package co.belvirex.core.di.scope

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.BINARY)
annotation class ActivityScope {
}
