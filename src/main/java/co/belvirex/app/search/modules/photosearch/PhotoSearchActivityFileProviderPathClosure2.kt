package co.belvirex.app.search.modules.photosearch

/**
 * Supplies the authority of the app's FileProvider.
 */
internal object PhotoSearchActivityFileProviderPathClosure2 : () -> String {
    override fun invoke(): String {
        // Must exactly match the FileProvider authority declared in the manifest.
        return "co.belvirex.app.id_OpkE2OQ0Rk.android.fileprovider"
    }
}
