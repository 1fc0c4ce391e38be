/*
 * Names four anchor positions, each tied to integers 1 through 4.
 */
package co.belvirex.app.ugc.data.integrations.yotpo.models

enum class YotpoAnchorPosition(val value: Int) {
    CENTER(1),
    THIRDS(2),
    QUARTERS(3),
    CUSTOM(4)
}
