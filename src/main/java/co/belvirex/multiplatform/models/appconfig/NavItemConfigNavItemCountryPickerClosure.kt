/*
 * Returns a serializer for the NavItemCountryPicker object, matching its entry in the sealed
 * serializer. It writes no fields, and decoding yields that same instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package co.belvirex.multiplatform.models.appconfig

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object NavItemConfigNavItemCountryPickerClosure : Function0<KSerializer<Any>> {
  public override fun invoke(): KSerializer<Any> =
      ObjectSerializer<NavItemConfig.NavItemCountryPicker>("co.belvirex.multiplatform.models.appconfig.NavItemConfig.NavItemCountryPicker",
      NavItemConfig.NavItemCountryPicker, emptyArray<Annotation>() ) as KSerializer<Any>
}
