/*
 * Lists three horizontal badge placements and has no @Serializable mark or serial names.
 */
package co.belvirex.multiplatform.models.productbadges.enums

enum class HorizontalBadgePosition {
    START, CENTER, END
}
