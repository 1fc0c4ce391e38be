/*
 * Dagger scope annotation, kept in class files but not visible at runtime.
 */
package co.belvirex.app.loyalty.modules

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.BINARY)
annotation class LoyaltyFeatureScope
