/*
 * Keeps the "customer" variable in step with the user repository: while activated, each emission
 * of the user loading state LiveData reloads the customer value from the use case, and deactivate
 * stops that.
 */
package co.belvirex.app.utils.customblock

import androidx.lifecycle.Observer
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.customblock.VariableStateFlow
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableCustomer
import co.belvirex.commondomain.sealeds.UserLoadingState

class CustomerStateFlow(
    private val userRepository: UserRepository = UserRepository,
    getCustomerUseCase: GetCustomerUseCase = GetCustomerUseCase()
): VariableStateFlow<CustomBlockVariableCustomer>("customer") {

    /**
     * The emitted state is ignored and the use case is simply re-run, so any state change triggers
     * a full reload.
     */
    private val observerCustomer = Observer<UserLoadingState> {
        mutableVariable.value = getCustomerUseCase.invoke()
    }

    override fun activate() {
        // observeForever has no lifecycle owner, so this observer stays registered until
        // deactivate removes this same instance.
        userRepository.userLoadingStateLiveData.observeForever(observerCustomer)
    }

    override fun deactivate() {
        userRepository.userLoadingStateLiveData.removeObserver(observerCustomer)
    }
}
