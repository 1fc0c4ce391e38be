/*
 * Shows one UGC image with tappable product markers over it. bind draws the image, clears old
 * markers and, if the image lists products, loads it a second time as a bitmap. When that bitmap
 * arrives, its pixel size drives marker placement, either from each product's own anchor
 * coordinates or from fixed slots across the width chosen by product count. Each marker opens a
 * themed product popup after a delay, and tapping the popup reports the product to the listener.
 * anchorsItem ties each async load to the bind that started it.
 */
package co.belvirex.app.ugc.ui.viewholders

import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.belvirex.app.ugc.R
import co.belvirex.app.ugc.data.UGCRepository
import co.belvirex.app.ugc.data.integrations.yotpo.models.YotpoAnchorPosition
import co.belvirex.app.ugc.databinding.ItemUgcBinding
import co.belvirex.app.ugc.databinding.ViewEmbeddedPopupContentBinding
import co.belvirex.app.utils.extensions.asCurrency
import co.belvirex.app.utils.extensions.setImageScale
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.app.utils.glide.BitmapCustomTarget
import co.belvirex.app.utils.listeners.UGCListener
import co.belvirex.commonandroid.extensions.setColor
import co.belvirex.commonandroid.extensions.view.getScreenWidth
import co.belvirex.commonandroid.extensions.view.setMultiplier
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.helpers.DimensionHelper
import co.belvirex.commondomain.interfaces.ThemeV2ColorsInterface
import co.belvirex.commondomain.models.ugc.UGCItem
import co.belvirex.commonui.viewholders.BaseViewHolder
import co.belvirex.datamodel.models.ugc.UGCProduct
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.math.BigDecimal

class UGCItemViewHolder(
    parent: ViewGroup,
    private val inflater: LayoutInflater = LayoutInflater.from(parent.context),
    private val binding: ItemUgcBinding = ItemUgcBinding.inflate(inflater, parent, false),
    val listener: UGCListener,
    val glideManager: RequestManager
) : BaseViewHolder<UGCItem>(binding.root) {

    /**
     * Item whose anchors are currently wanted; it is set on every bind that has a model and
     * compared by identity in the bitmap callback.
     */
    private var anchorsItem: UGCItem.Model? = null

    override fun bind(item: UGCItem) {
        // Other item kinds return without touching the views, so the previous image and markers
        // remain.
        if (item !is UGCItem.Model) { return }

        configurePrimaryImage(item)
    }

    private fun configurePrimaryImage(ugcItemModel: UGCItem.Model) {
        val imageUrl = ugcItemModel.image.imageUrl
        val products = ugcItemModel.image.products

        binding.ugcImage.setMultiplier(DEFAULT_MULTIPLIER)
        binding.ugcImage.setImageScale()
        binding.ugcImage.setUrlWithOwner(glideManager, imageUrl)

        configureAnchors(ugcItemModel)
    }

    private fun configureAnchors(ugcItemModel: UGCItem.Model) {
        // Holders are recycled, so markers left by the previous item are removed before anything
        // new is loaded.
        binding.anchorsLayout.removeAllViews()
        // Set before the load starts, so a callback from an older bind can tell that it is out of
        // date.
        anchorsItem = ugcItemModel
        // Without products no bitmap load is made and the marker layout stays empty.
        if (ugcItemModel.image.products.isNotEmpty()) {
            addAnchors(ugcItemModel)
        }
    }

    /**
     * Loads the image as a bitmap and places the product anchors scaled to its size.
     *
     * @param ugcItemModel containing the theme
     */
    private fun addAnchors(ugcItemModel: UGCItem.Model) {
        val themeV2Colors = ugcItemModel.themeColorsV2
        val products = ugcItemModel.image.products

        // Load a fresh bitmap, bypassing the memory cache, to read its pixel dimensions
        glideManager
            .asBitmap()
            .apply(
                RequestOptions()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
            )
            .load(ugcItemModel.image.imageUrl.orEmpty())
            .into(
                BitmapCustomTarget { bitmap ->
                    if (anchorsItem !== ugcItemModel) {
                        // The holder may have been rebound while the bitmap loaded; this reference
                        // check drops results from an earlier bind, so that item's markers are not
                        // added over the new image.
                        return@BitmapCustomTarget
                    }
                    // The flag is read when the bitmap arrives, not at bind time, and chooses
                    // between per-product anchor coordinates and fixed slots picked by count.
                    if (UGCRepository.isFourSixtyEnabled) {
                        calculateFourSixtyAnchorPositions(themeV2Colors, products, bitmap.width, bitmap.height)
                    }
                    else {
                        calculateYotpoAnchorPositions(themeV2Colors, products, bitmap.width, bitmap.height)
                    }
                }
            )
    }

    private fun calculateFourSixtyAnchorPositions(
        themeV2Colors: ThemeV2ColorsInterface,
        products: List<UGCProduct>,
        outWidth: Int,
        outHeight: Int
    ) {
        // Every product gets a marker at its own scaled anchor, in list order.
        for (product in products) {
            val anchorX = product.anchor?.x.orZero()
            val anchorY = product.anchor?.y.orZero()
            // Anchors are treated as bitmap pixels. For example, screen width 1080, bitmap
            // 2160x1440 and anchor (1000, 720) give (500, 540).
            val (yotpoX, yotpoY) = calculateScaledAnchorPosition(itemView.getScreenWidth(), outWidth, outHeight, anchorX, anchorY)
            addAnchor(themeV2Colors, product, Point(yotpoX, yotpoY))
        }
    }

    private fun calculateYotpoAnchorPositions(
        themeV2Colors: ThemeV2ColorsInterface,
        products: List<UGCProduct>,
        outWidth: Int,
        outHeight: Int
    ) {
        // This path ignores stored anchors; only the number of products picks the layout.
        val anchorCount = products.size

        // Scaling the bitmap's own width and height yields about the screen width on both axes.
        // For screen 1080 and bitmap 2160x1440 both come out 1080, so markers sit at y = 756.
        val (originalDeviceWidth, originalDeviceHeight) = calculateScaledAnchorPosition(itemView.getScreenWidth(), outWidth, outHeight, outWidth, outHeight)
        val deviceWidth = originalDeviceWidth
        val deviceHeight = originalDeviceHeight

        // Anchors are placed at 70% of the scaled image height
        val estimatedDeviceHeight = deviceHeight * 0.7

        // Slot x values use integer division of the width. At 1080, thirds are 360 and 720,
        // quarters are 270, 540 and 810, and eighths are 135, 405, 675 and 945.
        val centerX = deviceWidth / 2
        val thirdX = deviceWidth / 3
        val twoThirdX = deviceWidth * 2 / 3
        val quarterX = deviceWidth / 4
        val threeQuarterX = deviceWidth * 3 / 4
        val eightX = deviceWidth / 8
        val threeEightX = deviceWidth * 3 / 8
        val fiveEightX = deviceWidth * 5 / 8
        val sevenEightX = deviceWidth * 7 / 8

        // The product count is matched against the YotpoAnchorPosition values. The CUSTOM branch
        // and any other count both place the first four products on the eighth slots, and any
        // further products get no marker.
        when (anchorCount) {
            YotpoAnchorPosition.CENTER.value -> {
                addAnchor(themeV2Colors, products[0], Point(centerX, estimatedDeviceHeight.toInt()))
            }

            YotpoAnchorPosition.THIRDS.value -> {
                addAnchor(themeV2Colors, products[0], Point(thirdX, estimatedDeviceHeight.toInt()))
                addAnchor(themeV2Colors, products[1], Point(twoThirdX, estimatedDeviceHeight.toInt()))
            }

            YotpoAnchorPosition.QUARTERS.value -> {
                addAnchor(themeV2Colors, products[0], Point(quarterX, estimatedDeviceHeight.toInt()))
                addAnchor(themeV2Colors, products[1], Point(centerX, estimatedDeviceHeight.toInt()))
                addAnchor(themeV2Colors, products[2], Point(threeQuarterX, estimatedDeviceHeight.toInt()))
            }

            YotpoAnchorPosition.CUSTOM.value -> {
                addAnchor(themeV2Colors, products[0], Point(eightX, estimatedDeviceHeight.toInt()))
                addAnchor(themeV2Colors, products[1], Point(threeEightX, estimatedDeviceHeight.toInt()))
                addAnchor(themeV2Colors, products[2], Point(fiveEightX, estimatedDeviceHeight.toInt()))
                addAnchor(themeV2Colors, products[3], Point(sevenEightX, estimatedDeviceHeight.toInt()))
            }

            else -> {
                addAnchor(themeV2Colors, products[0], Point(eightX, estimatedDeviceHeight.toInt()))
                addAnchor(themeV2Colors, products[1], Point(threeEightX, estimatedDeviceHeight.toInt()))
                addAnchor(themeV2Colors, products[2], Point(fiveEightX, estimatedDeviceHeight.toInt()))
                addAnchor(themeV2Colors, products[3], Point(sevenEightX, estimatedDeviceHeight.toInt()))
            }
        }
    }

    /**
     * Finds the scaled position of the anchor on the view's coord system.
     *
     * @return The scaled anchor position
     */
    private fun calculateScaledAnchorPosition(
        dimension: Int,
        outWidth: Int,
        outHeight: Int,
        anchorX: Int,
        anchorY: Int
    ): Pair<Int, Int> {
        // Each axis is multiplied by the screen width over the matching bitmap side, so x and y
        // scale by separate ratios; the float result is truncated toward zero.
        val xPos = (anchorX * (dimension.toFloat() / outWidth)).toInt()
        val yPos = (anchorY * (dimension.toFloat() / outHeight)).toInt()
        return xPos to yPos
    }

    /**
     * Adds an anchor on top of the image
     *
     * @param markerCenter center of the marker
     */
    private fun addAnchor(themeV2Colors: ThemeV2ColorsInterface, product: UGCProduct, markerCenter: Point) {
        val anchorsLayout = binding.anchorsLayout
        val context = anchorsLayout.context
        // The 60 dp size becomes pixels, and half of it shifts the box so it is centred on the
        // point. For example, a 120 px marker at (500, 540) gets its corner at (440, 480).
        val markerSizeInPixels = DimensionHelper.convertDpToPixel(DEFAULT_MARKER_SIZE, itemView.context).toInt()
        val halfMarkerSize = markerSizeInPixels / 2

        // The click handler keeps the unshifted center and the pixel size, so the popup receives
        // the marker's middle rather than its corner.
        safeLet(
            markerCenter.x,
            markerCenter.y,
            markerCenter
        ) { x, y, center ->
            UGCSingleAnchorView(
                context = context,
                themeV2Colors = themeV2Colors,
                parentRelativeLayout = anchorsLayout,
                markerCenterX = x - halfMarkerSize,
                markerCenterY = y - halfMarkerSize,
                markerWidth = markerSizeInPixels,
                markerHeight = markerSizeInPixels,
                onProductClickListener = {
                    // Show the product popup for this anchor
                    showProductPopup(themeV2Colors, product, center, markerSizeInPixels)
                }
            ).run {
                addAnchorCircle()
            }
        }
    }

    /**
     * Show the popup
     */
    internal fun showProductPopup(
        themeV2Colors: ThemeV2ColorsInterface,
        product: UGCProduct,
        markerCenter: Point,
        markerSizeInPixels: Int
    ) {
        // Show the popup after a delay
        itemView.handler.postDelayed({
            // This runs 1000 ms after the tap, on the item view's handler, so the popup content is
            // inflated and the view's width and height are read at that later moment.
            binding.popup.show(
                themeV2Colors,
                itemView.width,
                itemView.height,
                markerCenter,
                markerSizeInPixels,
                makeEmbeddedPopupContent(themeV2Colors, product)
            )
        }, DEFAULT_DELAY)

        // The flag lives in the companion object, so one value is shared by every holder instance
        // rather than kept per item.
        isShowingPopup = true
    }

    /**
     * Create a view to show as the popup from the given product. The content of the popup includes
     * an image, name, and price of the product
     *
     * @return A view to show in the product pop up
     */
    private fun makeEmbeddedPopupContent(
        themeV2Colors: ThemeV2ColorsInterface,
        product: UGCProduct
    ): View {
        val inflater = LayoutInflater.from(itemView.context)
        // Inflating with a null root returns an unattached view whose root layout_ attributes are
        // not applied.
        return inflater
            .inflate(R.layout.view_embedded_popup_content, null)
            .run {
                val popupContentBinding = ViewEmbeddedPopupContentBinding.bind(this)

                val context = popupContentBinding.root.context
                with(popupContentBinding.root) {
                    // Background, label and arrow colours all come from the item's theme, resolved
                    // with the popup view's context.
                    background = ColorDrawable(themeV2Colors.modalBackgroundColor(context))
                }
                popupContentBinding.productNameLabel.setTextColor(themeV2Colors.productTitleColor(context))
                popupContentBinding.productPriceLabel.setTextColor(themeV2Colors.priceColor(context))
                with(popupContentBinding.rightArrow) {
                    setColor(themeV2Colors.iconsPrimaryColor(context))
                }

                with(popupContentBinding.imageView) {
                    setUrlWithOwner(itemView.context, product.imageUrl.orEmpty())
                }

                popupContentBinding.productNameLabel.text = product.name.orEmpty()
                // The price string is parsed as a BigDecimal before currency formatting; a null
                // price leaves the label empty.
                popupContentBinding.productPriceLabel.text = product.price?.let { p ->
                    val price = BigDecimal(p)
                    price.asCurrency()
                }.orEmpty()

                // Tapping anywhere on the popup content reports this product to the listener.
                this.setSafeOnClickListener {
                    listener.onProductClicked(product)
                }

                popupContentBinding.root
            }
    }

    companion object {
        /**
         * Milliseconds between a marker tap and the popup appearing.
         */
        private const val DEFAULT_DELAY = 1000L
        /**
         * Marker edge length in dp, converted to pixels in addAnchor.
         */
        private const val DEFAULT_MARKER_SIZE = 60f
        private const val DEFAULT_MULTIPLIER = 1.0f // 1x
        private var isShowingPopup = false
    }
}
