package co.belvirex.app.utils.extensions

/** Empty default action for the image load listener. */
internal object ImageViewExtensionsSetUrlWithListenerClosure : () -> Unit {
    /**
     * Does nothing. Being an object, one shared instance serves as the default.
     */
    override fun invoke() = Unit
}
