package co.belvirex.app.utils.extensions.shopify

/** Wraps a title part in a `^(...)` group. */
internal object StorefrontProductExtensionsGetFormattedTitleClosure : Function1<String, CharSequence> {
    /**
     * For example, "red" becomes "^(red)".
     */
    override fun invoke(value: String): CharSequence = "^($value)"
}
