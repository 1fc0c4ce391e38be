/*
 * Dagger component that takes the RepositoryComponent and the InternalLoyaltyFeature module, then
 * field-injects the loyalty EntryPoint; the builder needs the repository component before build.
 */
package co.belvirex.app.loyalty.modules

import co.belvirex.app.di.app.RepositoryComponent

import dagger.Component

@Component(dependencies = [RepositoryComponent::class], modules = [InternalLoyaltyFeature::class])
interface LoyaltyInternalGraphComponent {
    @Component.Builder
    interface Builder {
        fun repositoryComponent(repositoryComponent: RepositoryComponent): Builder
        fun build(): LoyaltyInternalGraphComponent
    }

    fun inject(entryPoint: LoyaltyFeatureImpl.EntryPoint)
}
