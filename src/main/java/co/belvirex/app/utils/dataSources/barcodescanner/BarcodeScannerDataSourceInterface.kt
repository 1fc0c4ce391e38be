/*
 * Declares a single Boolean check for whether the feature is enabled.
 */
package co.belvirex.app.utils.dataSources.barcodescanner

interface BarcodeScannerDataSourceInterface {

    fun isEnabled(): Boolean
}
