/*
 * Models the rows of a UGC list as a sealed hierarchy in which each subtype fixes its own
 * viewType. Header and ViewAll carry only theme colors, while Model also carries one UGCImage.
 */
package co.belvirex.commondomain.models.ugc

import co.belvirex.commondomain.enums.ugc.UGCItemViewType
import co.belvirex.commondomain.interfaces.ThemeV2ColorsInterface
import co.belvirex.datamodel.models.ugc.UGCImage

sealed class UGCItem(val viewType: UGCItemViewType) {

    data class Header(
        val themeV2Colors: ThemeV2ColorsInterface,
    ) : UGCItem(
        viewType = UGCItemViewType.HEADER,
    )

    data class Model(
        val themeColorsV2: ThemeV2ColorsInterface,
        val image: UGCImage,
    ) : UGCItem(
        viewType = UGCItemViewType.ITEM,
    )

    data class ViewAll(
        val themeColorsV2: ThemeV2ColorsInterface,
    ) : UGCItem(
        viewType = UGCItemViewType.VIEW_ALL,
    )

}
