package co.belvirex.app.utils.repositories.abandoned.cart

interface AbandonedCartRepositoryInterface {
    fun isEnabled(): Boolean
    fun getCartProductImages(): List<String>
}
