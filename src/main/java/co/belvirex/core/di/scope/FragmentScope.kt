/*
 * Dagger scope annotation; unlike ActivityScope it sets no retention, so Kotlin's default runtime
 * retention applies.
 */
package co.belvirex.core.di.scope

import javax.inject.Scope

@Scope
annotation class FragmentScope {
}
