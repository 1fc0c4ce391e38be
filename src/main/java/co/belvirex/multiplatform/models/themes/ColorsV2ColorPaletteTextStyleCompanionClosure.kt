/*
 * Supplies the serializer that maps ColorsV2.ColorPalette.TextStyle constants to their JSON names;
 * the suppression lets it call the library's internal enum serializer factory.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package co.belvirex.multiplatform.models.themes

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

// Builds the enum serializer for ColorsV2.ColorPalette.TextStyle with its serial names.
internal object ColorsV2ColorPaletteTextStyleCompanionClosure : () -> KSerializer<*> {
    /**
     * Names pair with values() by position, so the first constant is written as "strikethrough"
     * and the second as "none"; reordering the enum alone would swap them.
     */
    override fun invoke(): KSerializer<*> =
        createAnnotatedEnumSerializer(
            "co.belvirex.multiplatform.models.themes.ColorsV2.ColorPalette.TextStyle",
            ColorsV2.ColorPalette.TextStyle.values(),
            arrayOf<String?>("strikethrough", "none"),
            arrayOf<Array<Annotation>?>(null, null),
            null
        )
}
