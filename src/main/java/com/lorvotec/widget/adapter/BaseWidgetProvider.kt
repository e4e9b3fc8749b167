/*
 * Binds WidgetInfo items into list cells for an adapter built on BaseItemProvider, shaping each
 * cell by the string from getSource and, for some sources, by its position. convert picks an
 * effective size, stores it in sizeByPosition under the adapter position, and sets the visibility
 * of the badge, delete and free-with-ads views. It then calls loadBackground with that size, which
 * chooses an image, colour or URL and loads it with Glide. Subclasses supply getWidgetSize and
 * getSource. Outside code sets loadingPosition, which convert reads to swap one cell's
 * free-with-ads label for a spinner.
 */
package com.lorvotec.widget.adapter

import android.appwidget.AppWidgetManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvotec.shortcut.common.extension.isActivityInvalid
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.common.widget.RatioCardView
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import widgetheme.icon.wallpaper.widgetsart.R

abstract class BaseWidgetProvider(widgetSize: WidgetSize, source: String) : BaseItemProvider<WidgetInfo>() {

	abstract fun getWidgetSize(): WidgetSize
	abstract fun getSource(): String
	/**
	 * Effective size last bound at each adapter position; in home_list and theme_detail it can
	 * differ from getWidgetSize.
	 */
	val sizeByPosition: ArrayMap<Int, WidgetSize> = ArrayMap()
	/**
	 * -1 matches no position; when it equals a bound position that shows free-with-ads, that cell
	 * shows the spinner instead of the label.
	 */
	var loadingPosition: Int = -1

	override fun convert(helper: BaseViewHolder, item: WidgetInfo) {
		val data = item
		val widgetSize = getWidgetSize()
		val source = getSource()
		val rootLayout = helper.getViewOrNull<RatioCardView>(R.id.rootLayout)
		val holderLayout = helper.getViewOrNull<RelativeLayout>(R.id.rootView)
		var itemSize = widgetSize
		val pos = helper.layoutPosition
		val scW = SystemUtils.screenWidth
		val spacing = SystemUtils.dipToPixels(5)
		when (source) {
			"home_list", "theme_detail" -> {
				// Positions divisible by 3 become full-width medium cards with ratio 2, and the
				// rest become small square cards: position 0 is medium, 1 and 2 are small, 3 is
				// medium.
				if (pos % 3 != 0) {
					// small
					itemSize = WidgetSize.SMALL
					holderLayout?.layoutParams?.run {
						// -1 is MATCH_PARENT.
						width = -1
					}
					rootLayout?.ratio = 1f
					if (holderLayout != null && holderLayout.layoutParams is ViewGroup.MarginLayoutParams) {
						(holderLayout.layoutParams as ViewGroup.MarginLayoutParams).run {
							// Small cells get 5dp side margins and no padding, while medium cells
							// take padding and zero margins; each branch resets the other's values
							// because recycled holders keep their old params.
							marginStart = spacing
							marginEnd = spacing
							// Reassigning layoutParams makes the view request a new layout, so the
							// margin change is applied.
							holderLayout.layoutParams = this
						}
					}
					holderLayout?.setPadding(0, 0, 0, 0)
				} else {
					// medium
					itemSize = WidgetSize.MEDIUM
					rootLayout?.layoutParams?.run {
						width = -1
					}
					rootLayout?.ratio = 2f
					holderLayout?.layoutParams?.run {
						width = -1
					}
					if (holderLayout != null && holderLayout.layoutParams is ViewGroup.MarginLayoutParams) {
						(holderLayout.layoutParams as ViewGroup.MarginLayoutParams).run {
							marginStart = 0
							marginEnd = 0
							holderLayout.layoutParams = this
						}
					}
					holderLayout?.setPadding(spacing, 0, spacing, 0)
				}
			}

			else -> {
				if (source == "widget_sec" || source == "widget_dialog") {
					if (itemSize == WidgetSize.SMALL) {
						rootLayout?.layoutParams?.run {
							// Small cells are half of the screen width minus 100dp; with a 1080px
							// screen and dipToPixels(100) returning 300, that is (1080-300)*0.5 =
							// 390px.
							width = ((scW - SystemUtils.dipToPixels(100)) * 0.5).toInt()
						}
					}
					if (itemSize == WidgetSize.MEDIUM || itemSize == WidgetSize.LARGE) {
						rootLayout?.layoutParams?.run {
							width = scW - SystemUtils.dipToPixels(100)
						}
					}

					// height
					val sizeLg = WidgetManager.getWidgetDimensions(WidgetSize.LARGE)
					// Every cell in these sources gets at least 85% of the large widget height as
					// its minimum, whatever its own size.
					holderLayout?.minimumHeight = (sizeLg.second * 0.85).toInt()
				} else {
					if (itemSize == WidgetSize.SMALL) {
						rootLayout?.layoutParams?.run {
							width = ((scW - SystemUtils.dipToPixels(60)) * 0.5).toInt()
						}
					}
				}
				// Outside home_list and theme_detail, only medium uses ratio 2; small and large
				// are square.
				if (itemSize == WidgetSize.MEDIUM) {
					rootLayout?.ratio = 2f
				} else {
					rootLayout?.ratio = 1f
				}
			}
		}
		// nạp lại size thực tế vào map
		sizeByPosition[helper.bindingAdapterPosition] = itemSize

		// Vip icon is always hidden
		val ivVip = helper.getViewOrNull<ImageView>(R.id.ivVip)
		// The unlock check receives the size ordinal only in widget_sec and -1 everywhere else.
		val isPro = SubscribeManager.isVip()
		val isUnlocked = if (source == "widget_sec") WidgetManager.isWidgetUnlocked(
			data,
			widgetSize.ordinal
		) else WidgetManager.isWidgetUnlocked(data, -1)

		if (source == "home_list" || source == "widget_preview") {
			data.isVip()
		}
		ivVip?.visibility = View.GONE

		val ivGet = helper.getViewOrNull<View>(R.id.ivGet)
		// The get marker appears only in theme_detail, and only when the item can be used: the
		// user is VIP, the item is unlocked, or the item is not VIP.
		if ((isPro || isUnlocked || !data.isVip()) && source == "theme_detail") {
			ivGet?.visibility = View.VISIBLE
		} else {
			ivGet?.visibility = View.GONE
		}

		val ivPhotoEdit = helper.getViewOrNull<ImageView>(R.id.ivPhotoEdit)
		if (source == "home_list" && data.category == "photo") {
			ivPhotoEdit?.visibility = View.VISIBLE
		} else {
			ivPhotoEdit?.visibility = View.GONE
		}

		val ivDel = helper.getViewOrNull<View>(R.id.ivDel)
		val ivWidgetAdded = helper.getViewOrNull<View>(R.id.ivWidgetAdded)
		if (source == "widget_library") {
			// In widget_library, items without a bound app widget id show the delete button, and
			// bound items show the added marker.
			if (data.widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
				ivDel?.visibility = View.VISIBLE
				ivWidgetAdded?.visibility = View.GONE
			} else {
				ivDel?.visibility = View.GONE
				ivWidgetAdded?.visibility = View.VISIBLE
			}
		} else {
			ivDel?.visibility = View.GONE
			ivWidgetAdded?.visibility = View.GONE
		}

		val flFreeWithAd = helper.getViewOrNull<FrameLayout>(R.id.flFreeWithAd)
		val tvFreeWithAd = helper.getViewOrNull<TextView>(R.id.tvFreeWithAd)
		val lvLoading = helper.getViewOrNull<ProgressBar>(R.id.lvLoading)
		// Show Free with ads
		val needShowFreeWithAds = !isPro && data.isVip() && !isUnlocked && (source == "theme_detail" || source == "widget_sec")
		// Free-with-ads is offered only to non-VIP users on locked VIP items in theme_detail or
		// widget_sec.
		if (needShowFreeWithAds) {
			if (loadingPosition != helper.bindingAdapterPosition) {
				flFreeWithAd?.visibility = View.VISIBLE
				tvFreeWithAd?.visibility = View.VISIBLE
				lvLoading?.visibility = View.GONE
			} else {
				// This branch leaves flFreeWithAd's visibility as it was before.
				tvFreeWithAd?.visibility = View.GONE
				lvLoading?.visibility = View.VISIBLE
			}
		} else {
			// The label is reset to visible even though its frame is hidden, so a recycled holder
			// does not keep a hidden label.
			tvFreeWithAd?.visibility = View.VISIBLE
			lvLoading?.visibility = View.GONE
			flFreeWithAd?.visibility = View.GONE
		}

		// Passes the effective size, so the image request is sized for the cell as displayed
		// rather than for getWidgetSize.
		loadBackground(helper, data, itemSize)
	}

	open fun loadBackground(helper: BaseViewHolder, item: WidgetInfo, widgetSize: WidgetSize) {
		val photoView = helper.getViewOrNull<ImageView>(R.id.ivBg)
		val rootLayout = helper.getViewOrNull<RatioCardView>(R.id.rootLayout)
		// A transparent card leaves the loaded image or colour drawable as the only visible
		// background.
		rootLayout?.setCardBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
		if (photoView == null) return
		val params = photoView.layoutParams
		params.height = -1
		params.width = -1
		photoView.scaleType = ImageView.ScaleType.CENTER_CROP
		// First photo of the item's photos.first list, replaced by photoPreview when that string
		// is non-empty.
		val photoList = item.photos?.first
		var finalImgDraw: Any? = null
		if (!photoList.isNullOrEmpty()) {
			finalImgDraw = photoList[0]
			if (!TextUtils.isEmpty(item.photoPreview)) {
				finalImgDraw = item.photoPreview
			}
		}

		// Shortcut priority is bgColor, then the first photo, then img, then the size-specific bg
		// field. If bgColor fails to parse, the exception is swallowed and the white fallback
		// below applies.
		if (item.category == "shortcut") {
			// the shortcut background does not use the photo preview
			finalImgDraw = null
			try {
				if (!item.bgColor.isNullOrEmpty() == true) {
					finalImgDraw = ColorDrawable(Color.parseColor(item.bgColor))
				} else if (!item.photos?.first.isNullOrEmpty()) {
					finalImgDraw = item.photos?.first?.get(0)
				} else if (!item.img.isNullOrEmpty()) {
					finalImgDraw = item.img
				} else {
					finalImgDraw = when (widgetSize) {
						WidgetSize.SMALL -> item.bgS
						WidgetSize.MEDIUM -> item.bgM
						WidgetSize.LARGE -> item.bgL
					}
				}
			} catch (e: Exception) {
			}

			if (finalImgDraw == null || finalImgDraw is String && finalImgDraw.isEmpty()) {
				finalImgDraw = ColorDrawable(Color.parseColor("#FFFFFF"))
			}
		} else {
			// Other categories fall back to the size-specific image, then to img.
			if (finalImgDraw == null || finalImgDraw is String && finalImgDraw.isEmpty()) {
				finalImgDraw = when (widgetSize) {
					WidgetSize.SMALL -> item.imgS
					WidgetSize.MEDIUM -> item.imgM
					WidgetSize.LARGE -> item.imgL
				}
			}

			if (finalImgDraw == null || finalImgDraw is String && finalImgDraw.isEmpty()) {
				finalImgDraw = item.img
			}
		}

		val activity = photoView.context
		// Loading is skipped when isActivityInvalid reports the view's context as unusable.
		if (!activity.isActivityInvalid()) {
			try {
				val crossFadeFactory = DrawableCrossFadeFactory.Builder(100).setCrossFadeEnabled(true).build()
				// The request is resized to the widget dimensions for this size and bypasses
				// Glide's memory cache; any exception from building it is swallowed.
				val size = WidgetManager.getWidgetDimensions(widgetSize)
				val options = DrawableTransitionOptions.with(crossFadeFactory)
				Glide.with(photoView.context)
					.load(finalImgDraw)
					.transition(options)
					.placeholder(R.color.placeholder_color)
					.centerCrop()
					.override(size.first, size.second)
					.skipMemoryCache(true)
					.into(photoView)
			} catch (e: Exception) {
			}
		}
	}
}
