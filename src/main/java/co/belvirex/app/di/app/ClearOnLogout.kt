/*
 * Qualifier separating the ClearOnLogout data store set from other bindings of the same type.
 */
package co.belvirex.app.di.app

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ClearOnLogout
