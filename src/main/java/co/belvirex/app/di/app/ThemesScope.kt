/*
 * Scope annotation kept in class files through binary retention but hidden from runtime
 * reflection.
 */
package co.belvirex.app.di.app

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.BINARY)
annotation class ThemesScope
