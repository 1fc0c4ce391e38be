package co.belvirex.app.utils.dataSources.parse

/**
 * The Parse back end configuration of the app.
 */
interface ConfigDataSourceInterface {
    val parseApplicationId: String
    val parseClientKey: String
    val parseServer: String
    val appId: String
}
