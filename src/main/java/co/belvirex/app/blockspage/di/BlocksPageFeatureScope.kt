/*
 * Dagger scope annotation for the blocks page feature, kept in class files.
 */
package co.belvirex.app.blockspage.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.BINARY)
annotation class BlocksPageFeatureScope
