/*
 * Keeps the custom block's "cart" variable current by recomputing it with getCartUseCase whenever
 * cart products, payment-due currency, note, attributes, matching preference keys or pending
 * discounts change. activate registers observers on the repositories' LiveData and on the
 * preferences helper, and starts a coroutine collecting discounts. deactivate removes those same
 * observers and cancels that coroutine, so the two calls are meant to be paired. The observer
 * instances are fields so that the identical objects can be unregistered later.
 */
package co.belvirex.app.utils.customblock

import androidx.lifecycle.Observer
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.discounts.PendingDiscountsRepositoryInterface
import co.belvirex.commondomain.customblock.VariableStateFlow
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableCart
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.collectLatest

/**
 * This class is used to provide the cart state to the custom block.
 *
 * @property cartRepository Decide which cart repository to use.
 * @property ioDispatcher Decide which dispatcher to use.
 * @property checkoutRepository Decide which checkout repository to use.
 *
 */
class CartStateFlow(
    private val cartRepository: CartRepositoryInterface = CartRepository,
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
    internal val getCartUseCase: GetCartUseCase = GetCartUseCase(),
    private val belvirexBaseApplication: BelvirexBaseApplication = BelvirexBaseApplication.getInstance(),
    private val pendingDiscountsRepositoryInterface: PendingDiscountsRepositoryInterface = belvirexBaseApplication.repositoryComponent.pendingDiscountsRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance(),
) : VariableStateFlow<CustomBlockVariableCart>("cart") {

    /**
     * Each LiveData observer ignores the emitted value and rebuilds the whole cart variable,
     * blocking the notifying thread with runBlocking until invoke returns.
     */
    private val observerProduct = Observer<List<CartItem>> {
        runBlocking { mutableVariable.value = getCartUseCase.invoke() }
    }

    private val observerSubtotal = Observer<String?> {
        runBlocking { mutableVariable.value = getCartUseCase.invoke() }
    }

    private val noteObserver = Observer<Unit> {
        runBlocking { mutableVariable.value = getCartUseCase.invoke() }
    }

    private val attributeObserver = Observer<Unit> {
        runBlocking { mutableVariable.value = getCartUseCase.invoke() }
    }

    /**
     * Only keys containing the note or custom-attributes marker trigger a refresh; every other
     * preference change is ignored.
     */
    private val preferencesObserver: (String) -> Unit = { key: String ->
        if (key.contains("CART_NOTE_KEY") || key.contains("CART_CUSTOM_ATTRIBUTES_KEY")) {
            runBlocking(block = CartStateFlowPreferencesObserverClosure1x1(this@CartStateFlow))
        }
    }

    /**
     * Shared parent of the discounts coroutine; cancelChildren in deactivate leaves it active, so
     * a later activate can launch on it again.
     */
    private var job: CompletableJob = Job()

    override fun activate() {
        cartRepository.productsLiveData.observeForever(observerProduct)
        // When paymentDueCurrencyLiveData is null no subtotal observer is attached, and the
        // matching safe call in deactivate skips removal.
        checkoutRepository.paymentDueCurrencyLiveData?.observeForever(observerSubtotal)
        checkoutRepository.noteUpdated.observeForever(noteObserver)
        checkoutRepository.attributesUpdated.observeForever(attributeObserver)
        preferencesHelper.registerObserver(preferencesObserver)

        // Set cart variable after discounts check
        CoroutineScope(job + ioDispatcher).launch {
            // collectLatest cancels an unfinished invoke when a newer discounts emission arrives,
            // so the variable ends with the result for the latest discounts.
            pendingDiscountsRepositoryInterface.discounts().collectLatest {
                mutableVariable.value = getCartUseCase.invoke()
            }
        }
    }

    override fun deactivate() {
        cartRepository.productsLiveData.removeObserver(observerProduct)
        checkoutRepository.paymentDueCurrencyLiveData?.removeObserver(observerSubtotal)
        checkoutRepository.noteUpdated.removeObserver(noteObserver)
        checkoutRepository.attributesUpdated.removeObserver(attributeObserver)
        preferencesHelper.removeObserver(preferencesObserver)
        // Cancels only the discounts collector launched in activate; the observers above are
        // detached explicitly.
        job.cancelChildren()
    }
}
