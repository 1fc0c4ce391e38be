package co.belvirex.app.modules.quickadd

import co.belvirex.app.idle
import co.belvirex.app.idleUntil
import co.belvirex.app.onIo
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.ugc.StubAppTest
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartUpdateSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The quick-add sheet, shown with its arguments as a product list would, against the stand-in Storefront. */
// its own sandbox (app singletons: the bag, the checkout): the cart it leaves behind stays out of the other classes' runs
@Config(instrumentedPackages = ["co.belvirex.app.modules.quickadd"])
@RunWith(RobolectricTestRunner::class)
class QuickAddDialogFragmentTest : StubAppTest() {

    /**
     * JUnit makes a new instance per test, so each test gets its own host, destroyed afterwards.
     */
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java)

    @After
    fun emptyTheBag() {
        // The host goes first so no screen observes the singletons while they are cleared.
        host.destroy()
        CartRepository.clear()
        CheckoutRepository.clear()
        // The stored bag is cleared too, or the next run would load these items back.
        PreferencesHelper.getInstance().cartItems = null
        idle(1000) // lets the repositories' posted LiveData values land before the looper is reset
    }

    /**
     * Depth-first search in child order for the first TextView whose text matches exactly.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /** Taps the option value [name]: the row of the values' list that holds it. */
    private fun QuickAddDialogFragment.tap(name: String) {
        // Climbs from the text to the list's direct child, the row that takes the click. It throws
        // if the text isn't shown.
        var view = requireView().withText(name)!!
        while (view.parent !is RecyclerView) view = view.parent as View
        view.performClick()
        // Gives the selection time to update the view model.
        idle(1200)
    }


    @Test
    fun picksASizeAndAddsItToTheBag_refusingTheSoldOutSize() {
        val product = onIo { ShopifyProductsDataSource.findProductById("gid://shopify/Product/1001") }
        val activity = host.setup().get()
        val sheet = QuickAddDialogFragment.newInstance(product, null, CartAddSource.collection_quick_add, CartUpdateSource.collection_quick_add)
            as QuickAddDialogFragment
        sheet.show(activity.supportFragmentManager, "quickAdd")
        // The option values show up only after the sheet loads, so wait for M.
        idleUntil { sheet.view?.withText("M") != null }
        val viewModel = ViewModelProvider(sheet)[QuickAddViewModel::class.java]
        // The first value, S, is selected when the sheet opens.
        assertEquals("S", viewModel.selectedVariant!!.title)

        sheet.tap("M")
        assertEquals("M", viewModel.selectedVariant!!.title)
        sheet.tap("L") // sold out: the sheet keeps M
        assertEquals("M", viewModel.selectedVariant!!.title)

        // The done button from the shared UI adds the selected variant to the bag.
        sheet.requireView().findViewById<View>(co.belvirex.commonui.R.id.baseDoneButton).performClick()
        idleUntil { CartRepository.products.isNotEmpty() }
        // Only the selected M was added, as variant 2002.
        assertEquals(listOf("gid://shopify/ProductVariant/2002"), CartRepository.products.map { it.variant.id.toString() })
    }
}
