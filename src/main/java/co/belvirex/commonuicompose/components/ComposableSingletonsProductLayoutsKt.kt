/*
 * Holds reusable composable lambdas for product carousel layouts; lambda4 builds a padded,
 * vertically scrolling, centered column of six CarouselProductLayout entries with fixed text,
 * flags and callbacks. The column is laid out inline: replaceable groups and a layout node are
 * opened, the node gets its measure policy, locals and key hash, and then everything is closed in
 * reverse order. Each carousel's image slot is a lambda that captures the shared previewImageRatio
 * modifier. lambda1 to lambda3 supply the content of the three badges on the last carousel, and
 * the empty Function0 objects act as do-nothing callbacks.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.belvirex.commonuicompose.components.internal.Specifications
import co.belvirex.commonuicompose.theme.BelvirexTheme
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

/**
 * Lambdas are stored once as fields, so every composition reuses the same instances rather than
 * allocating new ones.
 */
object ComposableSingletonsProductLayoutsKt {
  /**
   * Each composableLambdaInstance gets a distinct key and false for tracking; the bodies come from
   * closure objects defined outside this class.
   */
  internal val lambda1: Function2<Composer, Int, Unit> =
      composableLambdaInstance(654870541, false, ComposableSingletonsProductLayoutsKtClosure)
          as Function2<Composer, Int, Unit>

  internal val lambda2: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-1467316668, false, ComposableSingletonsProductLayoutsKtClosure2)
          as Function2<Composer, Int, Unit>

  internal val lambda3: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-2018617173, false, ComposableSingletonsProductLayoutsKtClosure3)
          as Function2<Composer, Int, Unit>

  /**
   * Renders the whole carousel column; all its state is local or remembered through the passed
   * composer.
   */
  internal val lambda4: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-88164478, false) { composer: Composer, changed: Int ->
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // Tracing is optional; traceEventStart here is paired with traceEventEnd at the end of the
      // else branch, so both run under the same check.
      if (isTraceInProgress()) {
        traceEventStart(
            -88164478,
            changed,
            -1,
            "co.belvirex.commonuicompose.components.ComposableSingletons${'$'}ProductLayoutsKt.lambda-4.<anonymous> (ProductLayouts.kt:302)",
        )
      }
      // Padding comes before verticalScroll, so the margin stays outside the scrolling area;
      // rememberScrollState keeps the scroll offset across recompositions.
      val modifier = Modifier
          .padding(BelvirexTheme.getSpacing(composer, 6).margin)
          .verticalScroll(rememberScrollState(0, composer, 0, 1))
      // The same theme margin is used for both the outer padding and the gap between carousels.
      val verticalArrangement: Arrangement.Vertical =
          Arrangement.spacedBy(BelvirexTheme.getSpacing(composer, 6).margin)
      val centerHorizontally = Alignment.CenterHorizontally
      // Column layout, expanded inline.
      composer.startReplaceableGroup(-483455358)
      sourceInformation(composer, "CC(Column)P(2,3,1)77@3865L61,78@3931L133:Column.kt#2w3rfo")
      // The measure policy combines the spacedBy arrangement with horizontal centering, so each
      // carousel is centered and separated by the margin.
      val measurePolicy: MeasurePolicy =
          columnMeasurePolicy(verticalArrangement, centerHorizontally, composer, 48)
      // Opens the Layout group, closed at 319 after the node ends.
      composer.startReplaceableGroup(-1323940314)
      sourceInformation(composer, "CC(Layout)P(!1,2)78@3182L23,80@3272L420:Layout.kt#80mrfh")
      // The key hash and local map are read before the node starts, because they describe this
      // position in the composition and are then written onto the node.
      val currentCompositeKeyHash = composer.compoundKeyHash
      val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
      val constructor: Function0<ComposeUiNode> = ComposeUiNode.Constructor
      // The materializer applies the padding and scroll modifier chain to the node once the node
      // exists.
      val materializer: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> =
          modifierMaterializerOf(modifier)
      // A layout node needs an Applier; when the composer has none, invalidApplier is called
      // before any node work happens.
      if (composer.applier !is Applier<*>) {
        invalidApplier()
      }
      // On first insertion a fresh node is built from ComposeUiNode.Constructor; on recomposition
      // the existing node is reused with useNode. endNode at 318 closes this node.
      composer.startReusableNode()
      if (composer.inserting) {
        composer.createNode(constructor)
      } else {
        composer.useNode()
      }
      // Updater.set writes the measure policy and locals onto the node; on recomposition it only
      // reapplies a value when it has changed.
      val updater = Updater<ComposeUiNode>(composer)
      updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
      updater.set(currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
      val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
      // The key hash is remembered in the slot table and is only reapplied when inserting or when
      // it differs, so an unchanged hash causes no node update.
      if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
        composer.updateRememberedValue(currentCompositeKeyHash)
        composer.apply(currentCompositeKeyHash, setCompositeKeyHash)
      }
      // Materializing after the node setup attaches the modifier chain to the node that now
      // exists.
      materializer.invoke(SkippableUpdater(composer), composer, 0)
      composer.startReplaceableGroup(2058660585)
      sourceInformationMarkerStart(composer, 276693656, "C79@3979L9:Column.kt#2w3rfo")
      // Shared by every image lambda below: full width at 208 dp high, so all carousels show
      // equally sized images.
      val previewImageRatio = Modifier
          .fillMaxWidth()
          .height(208.dp)
      // First carousel: one name and price, all optional slots null, both middle flags false and
      // the flag after the third callback false.
      CarouselProductLayout(
          composableLambda(
              composer,
              989081542,
              true,
              ComposableSingletonsProductLayoutsKtClosure4x1x1(previewImageRatio),
          ) as Function2<Composer, Int, Unit>,
          "${'$'}12.99",
          null,
          ComposableSingletonsProductLayoutsKtClosure4x1x2,
          null,
          "Fine Hat",
          null,
          null,
          null,
          null,
          null,
          null,
          null,
          false,
          false,
          ComposableSingletonsProductLayoutsKtClosure4x1x3,
          false,
          ComposableSingletonsProductLayoutsKtClosure4x1x4,
          composer,
          1772982,
          14376960,
          16272,
      )
      // Same as the first carousel except that the flag after the third callback is true, so the
      // two show that option off and on.
      CarouselProductLayout(
          composableLambda(
              composer,
              1435951869,
              true,
              ComposableSingletonsProductLayoutsKtClosure4x1x5(previewImageRatio),
          ) as Function2<Composer, Int, Unit>,
          "${'$'}12.99",
          null,
          ComposableSingletonsProductLayoutsKtClosure4x1x6,
          null,
          "Fine Hat",
          null,
          null,
          null,
          null,
          null,
          null,
          null,
          false,
          false,
          ComposableSingletonsProductLayoutsKtClosure4x1x7,
          true,
          ComposableSingletonsProductLayoutsKtClosure4x1x8,
          composer,
          1772982,
          14376960,
          16272,
      )
      // Adds a second string slot ("Fine Hat") and a second price ("$9.99") with the title "Blue
      // Suede"; the flag after the third callback is false.
      CarouselProductLayout(
          composableLambda(
              composer,
              -1348993602,
              true,
              ComposableSingletonsProductLayoutsKtClosure4x1x9(previewImageRatio),
          ) as Function2<Composer, Int, Unit>,
          "${'$'}12.99",
          "Fine Hat",
          ComposableSingletonsProductLayoutsKtClosure4x1x10,
          null,
          "Blue Suede",
          "${'$'}9.99",
          null,
          null,
          null,
          null,
          null,
          null,
          false,
          false,
          ComposableSingletonsProductLayoutsKtClosure4x1x11,
          false,
          ComposableSingletonsProductLayoutsKtClosure4x1x12,
          composer,
          1772982,
          14376960,
          16272,
      )
      // Matches the third carousel except that the flag after the third callback is true.
      CarouselProductLayout(
          composableLambda(
              composer,
              161028223,
              true,
              ComposableSingletonsProductLayoutsKtClosure4x1x13(previewImageRatio),
          ) as Function2<Composer, Int, Unit>,
          "${'$'}12.99",
          "Fine Hat",
          ComposableSingletonsProductLayoutsKtClosure4x1x14,
          null,
          "Blue Suede",
          "${'$'}9.99",
          null,
          null,
          null,
          null,
          null,
          null,
          false,
          false,
          ComposableSingletonsProductLayoutsKtClosure4x1x15,
          true,
          ComposableSingletonsProductLayoutsKtClosure4x1x16,
          composer,
          1772982,
          14376960,
          16272,
      )
      // Matches the fourth carousel except that the second of the two middle flags is true.
      CarouselProductLayout(
          composableLambda(
              composer,
              1671050048,
              true,
              ComposableSingletonsProductLayoutsKtClosure4x1x17(previewImageRatio),
          ) as Function2<Composer, Int, Unit>,
          "${'$'}12.99",
          "Fine Hat",
          ComposableSingletonsProductLayoutsKtClosure4x1x18,
          null,
          "Blue Suede",
          "${'$'}9.99",
          null,
          null,
          null,
          null,
          null,
          null,
          false,
          true,
          ComposableSingletonsProductLayoutsKtClosure4x1x19,
          true,
          ComposableSingletonsProductLayoutsKtClosure4x1x20,
          composer,
          1772982,
          14376960,
          16272,
      )
      // Banner and badges are built on every run of this lambda; only the last carousel receives
      // them.
      val promoBannerComponent = PromoBannerComponent(
          specs = Specifications(
              isEnabled = true,
          ),
          backgroundColor = Color.Red,
          title = "50% Off",
      )
      // The badge colors come from the theme palette at composition time, so they follow the
      // active BelvirexTheme.
      val topBadgeComponent = BadgeComponent(
          specs = Specifications(
              isEnabled = true,
          ),
          content = ComposableSingletonsProductLayoutsKt.lambda1,
          altText = "Badge Top",
          contentColor = BelvirexTheme.getColorPalette(composer, 6).coreColors.pageColor,
          backgroundColor = BelvirexTheme.getColorPalette(composer, 6).stateColors.success,
      )
      // The bottom badge uses the sale price text color on the modal background.
      val bottomBadgeComponent = BadgeComponent(
          specs = Specifications(
              isEnabled = true,
          ),
          content = ComposableSingletonsProductLayoutsKt.lambda2,
          altText = "Badge Bottom",
          contentColor = BelvirexTheme.getColorPalette(composer, 6).textColors.salePriceText,
          backgroundColor = BelvirexTheme.getColorPalette(composer, 6).coreColors.modalBackground,
      )
      // The below badge uses the primary text color on the warning state color.
      val belowBadgeComponent = BadgeComponent(
          specs = Specifications(
              isEnabled = true,
          ),
          content = ComposableSingletonsProductLayoutsKt.lambda3,
          altText = "Badge Below",
          contentColor = BelvirexTheme.getColorPalette(composer, 6).textColors.primaryColor,
          backgroundColor = BelvirexTheme.getColorPalette(composer, 6).stateColors.warning,
      )
      // The last carousel fills the banner and three badge slots and passes an inline empty lambda
      // as the final callback. Its trailing integer arguments differ from the other five, matching
      // the changed set of non-null slots.
      CarouselProductLayout(
          composableLambda(
              composer,
              -1113895423,
              true,
              ComposableSingletonsProductLayoutsKtClosure4x1x21(previewImageRatio),
          ) as Function2<Composer, Int, Unit>,
          "${'$'}12.99",
          "Fine Hat",
          ComposableSingletonsProductLayoutsKtClosure4x1x22,
          null,
          "Blue Suede",
          "${'$'}9.99",
          null,
          null,
          promoBannerComponent,
          topBadgeComponent,
          bottomBadgeComponent,
          belowBadgeComponent,
          false,
          false,
          ComposableSingletonsProductLayoutsKtClosure4x1x23,
          true,
          {},
          composer,
          1772982,
          14355456,
          16784,
      )
      // Closes the marker, the content group from 103, the node, then the Layout and Column
      // groups, in the reverse of the order they were opened.
      sourceInformationMarkerEnd(composer)
      composer.endReplaceableGroup()
      composer.endNode()
      composer.endReplaceableGroup()
      composer.endReplaceableGroup()
      // Closes the trace event only when tracing is active, matching the start check.
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  } as Function2<Composer, Int, Unit>
}

/**
 * Does nothing when invoked; it is passed as a no-op callback to the first carousel.
 */
internal object ComposableSingletonsProductLayoutsKtClosure4x1x3 : Function0<Unit> {
  override fun invoke() {
  }
}

internal object ComposableSingletonsProductLayoutsKtClosure4x1x4 : Function0<Unit> {
  override fun invoke() {
  }
}

/**
 * Image slot content for the second carousel; the caller supplies the modifier, so all images
 * share one size.
 */
internal class ComposableSingletonsProductLayoutsKtClosure4x1x5(
    private val previewImageRatio: Modifier,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // Same skip rule as lambda4: the image is not redrawn when the masked changed bits equal 2 and
    // skipping is allowed.
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(
            1435951869,
            changed,
            -1,
            "co.belvirex.commonuicompose.components.ComposableSingletons${'$'}ProductLayoutsKt.lambda-4.<anonymous>.<anonymous>.<anonymous> (ProductLayouts.kt:335)",
        )
      }
      // Draws the ic_slash drawable with the content description "Fine Hat", scaled into the
      // shared previewImageRatio box.
      Image(
          painterResource(co.belvirex.commonuicompose.R.drawable.ic_slash, composer, 0),
          "Fine Hat",
          previewImageRatio,
          null,
          null,
          0.0f,
          null,
          composer,
          440,
          120,
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}

/**
 * No-op callback passed to the second carousel.
 */
internal object ComposableSingletonsProductLayoutsKtClosure4x1x6 : Function0<Unit> {
  override fun invoke() {
  }
}

internal object ComposableSingletonsProductLayoutsKtClosure4x1x7 : Function0<Unit> {
  override fun invoke() {
  }
}

internal object ComposableSingletonsProductLayoutsKtClosure4x1x8 : Function0<Unit> {
  override fun invoke() {
  }
}

/**
 * Image slot content for the third carousel, the same as the second's except for its group key.
 */
internal class ComposableSingletonsProductLayoutsKtClosure4x1x9(
    private val previewImageRatio: Modifier,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(
            -1348993602,
            changed,
            -1,
            "co.belvirex.commonuicompose.components.ComposableSingletons${'$'}ProductLayoutsKt.lambda-4.<anonymous>.<anonymous>.<anonymous> (ProductLayouts.kt:355)",
        )
      }
      // Same drawable, description and modifier as the second carousel's image.
      Image(
          painterResource(co.belvirex.commonuicompose.R.drawable.ic_slash, composer, 0),
          "Fine Hat",
          previewImageRatio,
          null,
          null,
          0.0f,
          null,
          composer,
          440,
          120,
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
