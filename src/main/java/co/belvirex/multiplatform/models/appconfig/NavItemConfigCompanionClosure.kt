/*
 * Each invoke builds a sealed serializer for NavItemConfig that picks a subclass serializer by
 * runtime class when encoding and by serial name when decoding. The suppressions grant access to
 * internal kotlinx.serialization classes. The cast to KSerializer<Any> lets callers hold it
 * without a type parameter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package co.belvirex.multiplatform.models.appconfig

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Builds the polymorphic serializer for the sealed NavItemConfig hierarchy.
internal object NavItemConfigCompanionClosure : Function0<KSerializer<Any>> {
  /**
   * The class and serializer arrays are paired by index. NavItemCountryPicker, an object, gets an
   * ObjectSerializer bound to its single instance instead of a companion serializer().
   */
  public override fun invoke(): KSerializer<Any> = SealedClassSerializer<NavItemConfig>("co.belvirex.multiplatform.models.appconfig.NavItemConfig",
      NavItemConfig::class,
      arrayOf<KClass<out NavItemConfig>>(NavItemConfig.NavItemCart::class, NavItemConfig.NavItemCountryPicker::class, NavItemConfig.NavItemIcon::class,
          NavItemConfig.NavItemSideMenu::class, NavItemConfig.NavItemText::class, NavItemConfig.NavItemTitleBarCenter::class),
      arrayOf<KSerializer<out NavItemConfig>>(NavItemConfig.NavItemCart.Companion.serializer(),
          ObjectSerializer<NavItemConfig.NavItemCountryPicker>("co.belvirex.multiplatform.models.appconfig.NavItemConfig.NavItemCountryPicker",
              NavItemConfig.NavItemCountryPicker, emptyArray<Annotation>()),
          NavItemConfig.NavItemIcon.Companion.serializer(), NavItemConfig.NavItemSideMenu.Companion.serializer(),
          NavItemConfig.NavItemText.Companion.serializer(), NavItemConfig.NavItemTitleBarCenter.Companion.serializer()),
      emptyArray<Annotation>() ) as KSerializer<Any>
}
