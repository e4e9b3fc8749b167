/*
 * Binds WidgetInfo preview items for a list, with the look chosen by the integer variant fixed
 * when the object is built. Each constructor sets variant, itemType and layoutId together, so the
 * layout tied to an item type matches the branch that convert runs for it. convert first lets the
 * base class bind the item. Then, for the stored widgetSize, it either hides its own drawing
 * because the item carries an image for that size (imgS, imgM or imgL), or fills and styles it: a
 * month grid from the current date, TextClock date and time lines, an analog clock or a quote. In
 * "home_list" lists, text sizes follow the adapter position instead of widgetSize, and colors and
 * fonts fall back to fixed values when parsing or loading throws.
 */
package com.lorvotec.widget.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.AnalogClock
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextClock
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import java.util.Calendar
import widgetheme.icon.wallpaper.widgetsart.R

class WidgetPreviewAdapter : BaseWidgetProvider {
    @JvmField
    val variant: Int

    /**
     * Declared without an initializer, so each constructor must assign it exactly once. The first
     * constructor maps it from variant, the second takes it as given and the third picks between
     * idq and item_preview.
     */
    override val layoutId: Int
    /**
     * Reported unchanged through itemViewType whatever the variant, so two items built with the
     * same variant but different itemType values still report different types.
     */
    @JvmField
    val itemType: Int
    @JvmField
    val widgetSize: WidgetSize
    @JvmField
    val source: String

    /**
     * Derives itemType and layoutId from variant through two parallel tables. Example: variant 8
     * gives itemType 52 and layout idc_th, and variant 2 gives 101 and icd_t. Any unlisted
     * variant, such as 0, 1 or 4, falls to itemType 100 and layout icd_o.
     */
    constructor(widgetSize: WidgetSize, source: String, variant: Int) : super(widgetSize, source) {
        this.variant = variant
        itemType = when (variant) {
            2 -> 101
            3 -> 102
            6 -> 50
            7 -> 51
            8 -> 52
            9 -> 53
            10 -> 54
            11 -> 55
            else -> 100
        }
        // Variant 5 gets its quote layout idq only through the third constructor, and variant 4
        // gets its layout only through the second, which accepts any layoutId. Passed to this
        // constructor, both would fall to icd_o here.
        layoutId = when (variant) {
            2 -> R.layout.icd_t
            3 -> R.layout.icd_th

            6 -> R.layout.idc_o
            7 -> R.layout.idc_t
            8 -> R.layout.idc_th
            9 -> R.layout.idc_fo
            10 -> R.layout.idc_fi
            11 -> R.layout.idc_si

            else -> R.layout.icd_o
        }
        // Stored after the when blocks. convert and the overrides at the end read these fields,
        // not the copies held by super.
        this.widgetSize = widgetSize
        this.source = source
    }

    /**
     * Builds an analog-clock item: variant is fixed at 4, so convert only toggles analogClock. The
     * caller supplies itemType and layoutId directly, with no mapping.
     */
    constructor(itemType: Int, layoutId: Int, widgetSize: WidgetSize, source: String) : super(
        widgetSize,
        source
    ) {
        variant = 4
        this.itemType = itemType
        this.layoutId = layoutId
        this.widgetSize = widgetSize
        this.source = source
    }

    /**
     * Takes itemType as given and derives only the layout. Variant 5 selects idq, the layout whose
     * tvDailyQuote the quote branch reads, and every other variant gets item_preview. Example:
     * (300, MEDIUM, src, 5) yields itemType 300 with layout idq.
     */
    constructor(
        itemType: Int,
        widgetSize: WidgetSize,
        source: String,
        variant: Int
    ) : super(widgetSize, source) {
        this.variant = variant
        this.itemType = itemType
        layoutId = when (variant) {
            5 -> R.layout.idq
            else -> R.layout.item_preview
        }
        this.widgetSize = widgetSize
        this.source = source
    }

    /**
     * Dispatches on the stored variant, not on anything in the item. Variants 7 to 10 go to the
     * helper methods below, and 11 or any unmatched value takes the final else branch. Every path
     * calls super.convert before touching views, so the styling set here is applied after the base
     * binding and overrides it.
     */
    override fun convert(holder: BaseViewHolder, item: WidgetInfo) {
        val source = source
        val widgetSize = widgetSize

        when (variant) {
            // Only the base binding runs; nothing is drawn on top.
            0 -> {
                val data = item as WidgetInfo
                super.convert(holder, data)
            }

            // Builds a month grid for the device's current date, with a weekday label and a label
            // holding the month name and day number. It is skipped when the item already has an
            // image for this size.
            1 -> {//month header
                val data = item as WidgetInfo
                super.convert(holder, data)

                // getViewOrNull tolerates a layout without ll_root, and the ?. calls then do
                // nothing. The getView lookups of the same id inside the else branch, however,
                // expect it to exist.
                val llRoot = holder.getViewOrNull<LinearLayout>(R.id.ll_root)

                // An image for the current size takes priority: the drawn calendar is set to GONE,
                // so it also gives up its space. Each check pairs one image field with one size,
                // so at most one of them can match.
                if(!TextUtils.isEmpty(data.imgS) && widgetSize == WidgetSize.SMALL) {
                    llRoot?.visibility = View.GONE
                }
                else if(!TextUtils.isEmpty(data.imgM) && widgetSize == WidgetSize.MEDIUM) {
                    llRoot?.visibility = View.GONE
                }
                else if(!TextUtils.isEmpty(data.imgL) && widgetSize == WidgetSize.LARGE) {
                    llRoot?.visibility = View.GONE
                }
                else {
                    // Set back to VISIBLE explicitly, because a reused view holder may still carry
                    // GONE from an earlier item that had an image.
                    llRoot?.visibility = View.VISIBLE


                    // Calendar.getInstance() uses the default time zone and locale, so "today" and
                    // the month shown follow the device clock at the moment of binding.
                    val calendar = Calendar.getInstance()
                    val currentMonth = calendar.get(Calendar.MONTH)
                    val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
                    val currentWeekDay = calendar.get(Calendar.DAY_OF_WEEK) // Sunday = 1
                    val currentWeekOfMonth = calendar.get(Calendar.WEEK_OF_MONTH) // Tuần thứ mấy trong tháng

                    // Tháng hiển thị trong widget
                    val llWeek = holder.getView<LinearLayout>(R.id.ll_root)
                    // Both labels are filled from this calendar before it is moved back to the
                    // start of the grid further down. If that order were swapped, they would show
                    // the grid's first day instead of today.
                    val tvDay = holder.getView<TextView>(R.id.week_label)
                    val tvMonth = holder.getView<TextView>(R.id.month_label)

                    // weekdays is looked up with DAY_OF_WEEK as the key, which runs from 1 for
                    // Sunday to 7 for Saturday, so WidgetManager.weekdays must answer for each of
                    // those values.
                    tvDay.text = WidgetManager.weekdays[currentWeekDay]
                    // DateFormat with "MMMM" gives the full month name in the device locale.
                    // Example: on day 17 this shows that name followed by " 17".
                    tvMonth.text = "${DateFormat.format("MMMM", calendar)} $currentDay"
                    // One try covers the font and both colors. If any step throws, both labels
                    // fall back to #ff59514a, while a typeface that was already applied before the
                    // failure stays.
                    try {
                        if (!data.font.isNullOrBlank()) {
                            // A non-blank item font is used in italic; otherwise the cached "dm"
                            // font, also in italic.
                            tvDay.setTypeface(WidgetManager.getCachedFont(data.font), Typeface.ITALIC)
                        } else tvDay.setTypeface(WidgetManager.getCachedFont("dm"), Typeface.ITALIC)
                        tvDay.setTextColor(Color.parseColor(if(!data.textColor.isNullOrBlank()) data.textColor else "#ff59514a"))
                        tvMonth.setTextColor(Color.parseColor(if(!data.textColor.isNullOrBlank()) data.textColor else "#ff59514a"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        tvDay.setTextColor(Color.parseColor("#ff59514a"))
                        tvMonth.setTextColor(Color.parseColor("#ff59514a"))
                    }

                    // Margins and label sizes depend on widgetSize only, never on source. The cast
                    // needs ll_root's layout params to be RelativeLayout.LayoutParams and throws
                    // ClassCastException otherwise. Reassigning layoutParams afterwards is what
                    // makes the view apply the changed margins.
                    when (widgetSize) {
                        WidgetSize.SMALL -> {
                            val params = llWeek.layoutParams as RelativeLayout.LayoutParams
                            val margin = SystemUtils.dipToPx(12)
                            params.setMargins(margin, margin, margin, margin)
                            llWeek.layoutParams = params
                            // Sizes given in COMPLEX_UNIT_DIP ignore the user's font-scale
                            // setting, unlike sp, so the labels keep a fixed size relative to the
                            // grid.
                            tvDay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
                            tvMonth.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                        }

                        WidgetSize.MEDIUM -> {
                            val params = llWeek.layoutParams as RelativeLayout.LayoutParams
                            // Medium uses 50dp on the left and right but only 5dp on top. The
                            // bottom margin goes through the float helper and toInt(), which
                            // truncates any fraction toward zero.
                            val margin50dp = SystemUtils.dipToPx(50)
                            val margin2 = SystemUtils.dipToPx(5)
                            params.setMargins(
                                margin50dp,
                                margin2,
                                margin50dp,
                                SystemUtils.dipToPxFloat(2).toInt()
                            )
                            llWeek.layoutParams = params

                            tvDay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                            tvMonth.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                        }

                        WidgetSize.LARGE -> {
                            val params = llWeek.layoutParams as RelativeLayout.LayoutParams
                            val margin = SystemUtils.dipToPx(20)
                            params.setMargins(margin, margin, margin, margin)
                            llWeek.layoutParams = params

                            tvDay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40f)
                            tvMonth.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f)
                        }

                        else -> {}
                    }

                    // Đưa calendar về đầu tháng
                    calendar.add(Calendar.DAY_OF_YEAR, -(currentDay - 1 + ((currentWeekDay - currentDay) % 7 + 7) % 7))

                    // === DANH SÁCH NGÀY TRONG THÁNG (theo tuần, 7 ngày 1 hàng) ===
                    val llCalendar = holder.getView<LinearLayout>(R.id.calendar)
                    // Clears the rows left by an earlier bind of this holder, so rebinding does
                    // not stack a second grid under the first.
                    llCalendar.removeAllViews()

                    // The calendar now sits on the Sunday on or before the 1st, which may be in the
                    // previous month. Example: today is Wednesday the 17th (DAY_OF_WEEK 4), so it
                    // moved back 16 days to the 1st (a Monday) and 1 more to Sunday, 17 in all.
                    // Six rows of 7 give 42 cells, enough for 6 leading days plus a 31-day month.
                    for (weekOfMonth in 0..5) { // Tối đa 6 tuần
                        // A row is built in full before the decision to keep it, because whether
                        // it holds any day of the current month is known only after all seven
                        // cells.
                        val weekRow = LinearLayout(context)
                        weekRow.orientation = LinearLayout.HORIZONTAL
                        var hasAtLeastOneDayInCurrentMonth = false

                        // The calendar advances one day per cell at the end of the inner loop, so
                        // six rows move it 42 days past the grid start. It is a local instance and
                        // is not read after the loops.
                        for (dayOfWeek in 0..6) {
                            // Comparing MONTH alone is enough, because a 42-day window can never
                            // reach the same month of another year.
                            val isCurrentMonth = calendar.get(Calendar.MONTH) == currentMonth
                            // Requiring the current month stops a leading day with the same number
                            // from being highlighted. Example: with today the 30th, a 30th from
                            // the previous month at the top of the grid stays plain.
                            val isToday =
                                isCurrentMonth && calendar.get(Calendar.DAY_OF_MONTH) == currentDay

                            // Tạo TextView
                            val dayWrapper = FrameLayout(context)

                            val dayView = TextView(context)
                            dayView.gravity = Gravity.CENTER

                            dayView.setPadding(
                                SystemUtils.dipToPx(1),
                                SystemUtils.dipToPx(1),
                                SystemUtils.dipToPx(1),
                                SystemUtils.dipToPx(1)
                            )
                            // The cell is added to its wrapper before the size blocks below,
                            // because they read dayView.layoutParams and cast it to
                            // FrameLayout.LayoutParams. A fresh view has no layout params until
                            // addView, so the cast would fail.
                            dayWrapper.addView(dayView, FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                Gravity.CENTER
                            ))

                            // Day numbers use the "dm" font in italic whatever data.font holds.
                            // The item font only styles the weekday label.
                            dayView.setTypeface(WidgetManager.getCachedFont("dm"), Typeface.ITALIC)
                            dayView.text = "${calendar.get(Calendar.DAY_OF_MONTH)}"

                            // Each day view becomes a fixed square: 20dp for SMALL and MEDIUM and
                            // 30dp for LARGE, with 12, 12 and 18 dip text.
                            when (widgetSize) {
                                WidgetSize.SMALL -> {
                                    val size: Int = SystemUtils.dipToPx(20)
                                    val lp = dayView.layoutParams as FrameLayout.LayoutParams
                                    lp.width = size
                                    lp.height = size
                                    dayView.layoutParams = lp
                                    dayView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                                }



                                WidgetSize.MEDIUM -> {
                                    val size: Int = SystemUtils.dipToPx(20)
                                    val lp = dayView.layoutParams as FrameLayout.LayoutParams
                                    lp.width = size
                                    lp.height = size
                                    dayView.layoutParams = lp
                                    dayView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                                }

                                WidgetSize.LARGE -> {
                                    val size: Int = SystemUtils.dipToPx(30)
                                    val lp = dayView.layoutParams as FrameLayout.LayoutParams
                                    lp.width = size
                                    lp.height = size
                                    dayView.layoutParams = lp
                                    dayView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                                }

                                else -> {}
                            }

                            // Parsed per cell inside its own try, so a bad textColor falls back to
                            // the default for each day instead of stopping the grid.
                            try {
                                dayView.setTextColor(Color.parseColor(if(!data.textColor.isNullOrBlank()) data.textColor else "#ff59514a"))
                            } catch (e: Exception) {
                                e.printStackTrace()
                                dayView.setTextColor(Color.parseColor("#ff59514a"))

                            }

                            // Hiệu ứng ngày hiện tại
                            if (isToday) {
                                // Today's cell gets a rounded background made of the text color
                                // with alpha 33 placed in front. Example: "#112233" becomes
                                // "#33112233". A null textColor yields "#33null", and an
                                // eight-digit color yields ten hex digits. parseColor rejects
                                // both, and an empty one throws in substring, so the catch uses
                                // #3359514a: the default text color's RGB with the same alpha.
                                val circle = GradientDrawable()
                                circle.shape = GradientDrawable.RECTANGLE
                                circle.cornerRadius = SystemUtils.dipToPxFloat(25)
                                try {
                                    circle.setColor(Color.parseColor("#33" + data.textColor?.substring(1)))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    circle.setColor(Color.parseColor("#3359514a"))
                                }
                                dayView.background = circle
                            } else {
                                dayView.background = null
                            }

                            if (isCurrentMonth) {
                                // A single in-month cell is enough to keep the row; the flag
                                // starts false again for each row.
                                hasAtLeastOneDayInCurrentMonth = true
                                dayWrapper.visibility = View.VISIBLE
                            } else {
                                dayWrapper.visibility =
                                    View.INVISIBLE // ẨN nhưng vẫn chiếm chỗ (→ vẫn đủ 7 ô)
                            }

                            weekRow.addView(
                                dayWrapper,
                                LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    1f // Weight để chia đều chiều ngang
                                )
                            )

                            // Adding to DAY_OF_YEAR carries into MONTH and YEAR, so the trailing
                            // cells run correctly into the next month, including into the next
                            // January.
                            calendar.add(Calendar.DAY_OF_YEAR, 1)
                        }

                        // Chỉ add dòng nếu có ít nhất 1 ô ngày trong tháng
                        if (hasAtLeastOneDayInCurrentMonth) {
                            // Only rows made entirely of next-month days are dropped. The first
                            // row holds the 1st, so it is always kept. Example: a 28-day month
                            // that starts on a Sunday fills exactly four rows, and rows five and
                            // six are discarded.
                            llCalendar.addView(
                                weekRow,
                                LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    0, // Height = 0
                                    1f
                                ) // Weight = 1 → mỗi dòng chia đều chiều cao
                            )
                        }
                    }
                }
            }

            // Same month grid as variant 1 with three differences. Only month_label is filled,
            // with the month name alone. The label and the day numbers are bold, with "quicksand"
            // as the default font. The label sizes are 18, 18 and 36 dip.
            2 -> {//month header
                val data = item as WidgetInfo
                super.convert(holder, data)

                val llRoot = holder.getViewOrNull<LinearLayout>(R.id.ll_root)

                if(!TextUtils.isEmpty(data.imgS) && widgetSize == WidgetSize.SMALL) {
                    llRoot?.visibility = View.GONE
                }
                else if(!TextUtils.isEmpty(data.imgM) && widgetSize == WidgetSize.MEDIUM) {
                    llRoot?.visibility = View.GONE
                }
                else if(!TextUtils.isEmpty(data.imgL) && widgetSize == WidgetSize.LARGE) {
                    llRoot?.visibility = View.GONE
                }
                else {
                    llRoot?.visibility = View.VISIBLE


                    val calendar = Calendar.getInstance()
                    val currentMonth = calendar.get(Calendar.MONTH)
                    val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
                    val currentWeekDay =
                        calendar.get(Calendar.DAY_OF_WEEK) // Sunday = 1
                    val currentWeekOfMonth =
                        calendar.get(Calendar.WEEK_OF_MONTH) // Tuần thứ mấy trong tháng

                    // Tháng hiển thị trong widget
                    val llWeek = holder.getView<LinearLayout>(R.id.ll_root)
                    val tvMonth = holder.getView<TextView>(R.id.month_label)

                    tvMonth.text = DateFormat.format("MMMM", calendar)
                    // As in variant 1, a typeface applied before a failing color parse stays, and
                    // only the color falls back to #ff59514a.
                    try {
                        if (!data.font.isNullOrBlank()) {
                            tvMonth.setTypeface(
                                WidgetManager.getCachedFont(data.font),
                                Typeface.BOLD
                            )
                        } else tvMonth.setTypeface(WidgetManager.getCachedFont("quicksand"), Typeface.BOLD)
                        tvMonth.setTextColor(Color.parseColor(if(!data.textColor.isNullOrBlank()) data.textColor else "#ff59514a"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        tvMonth.setTextColor(Color.parseColor("#ff59514a"))
                    }

                    // Margins per size are the same as in variant 1. Only the single label's text
                    // size differs, and the cast again requires RelativeLayout params on ll_root.
                    when (widgetSize) {
                        WidgetSize.SMALL -> {
                            val params = llWeek.layoutParams as RelativeLayout.LayoutParams
                            val margin = SystemUtils.dipToPx(12)
                            params.setMargins(margin, margin, margin, margin)
                            llWeek.layoutParams = params
                            tvMonth.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                        }

                        WidgetSize.MEDIUM -> {
                            val params = llWeek.layoutParams as RelativeLayout.LayoutParams
                            val margin50dp = SystemUtils.dipToPx(50)
                            val margin2 = SystemUtils.dipToPx(5)
                            params.setMargins(
                                margin50dp,
                                margin2,
                                margin50dp,
                                SystemUtils.dipToPxFloat(2).toInt()
                            )
                            llWeek.layoutParams = params

                            tvMonth.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                        }

                        WidgetSize.LARGE -> {
                            val params = llWeek.layoutParams as RelativeLayout.LayoutParams
                            val margin = SystemUtils.dipToPx(20)
                            params.setMargins(margin, margin, margin, margin)
                            llWeek.layoutParams = params

                            tvMonth.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36f)
                        }

                        else -> {}
                    }

                    // Đưa calendar về đầu tháng
                    calendar.add(
                        Calendar.DAY_OF_YEAR,
                        -(currentDay - 1 + ((currentWeekDay - currentDay) % 7 + 7) % 7)
                    )

                    // === DANH SÁCH NGÀY TRONG THÁNG (theo tuần, 7 ngày 1 hàng) ===
                    val llCalendar = holder.getView<LinearLayout>(R.id.calendar)
                    // The grid start is found with ((weekday - day) % 7 + 7) % 7. The +7 and the
                    // second % are needed because Kotlin's % keeps the sign of the left side.
                    // Example: (4 - 17) % 7 is -6, which the rest of the expression turns into 1.
                    llCalendar.removeAllViews()

                    // Example of the move back: today is Sunday the 8th, DAY_OF_WEEK 1. Then (1 -
                    // 8) % 7 is 0, so the calendar goes back 7 days to the 1st, itself a Sunday,
                    // and the first row has no leading days.
                    for (weekOfMonth in 0..5) { // Tối đa 6 tuần
                        val weekRow = LinearLayout(context)
                        weekRow.orientation = LinearLayout.HORIZONTAL
                        var hasAtLeastOneDayInCurrentMonth = false

                        for (dayOfWeek in 0..6) {
                            val isCurrentMonth = calendar.get(Calendar.MONTH) == currentMonth
                            val isToday =
                                isCurrentMonth && calendar.get(Calendar.DAY_OF_MONTH) == currentDay

                            // Tạo TextView
                            val dayWrapper = FrameLayout(context)

                            val dayView = TextView(context)
                            dayView.gravity = Gravity.CENTER

                            dayView.setPadding(
                                SystemUtils.dipToPx(1),
                                SystemUtils.dipToPx(1),
                                SystemUtils.dipToPx(1),
                                SystemUtils.dipToPx(1)
                            )
                            dayWrapper.addView(
                                dayView, FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.WRAP_CONTENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT,
                                    Gravity.CENTER
                                )
                            )

                            // Day numbers here use "quicksand" in bold regardless of data.font.
                            dayView.setTypeface(
                                WidgetManager.getCachedFont("quicksand"),
                                Typeface.BOLD
                            )
                            dayView.text = "${calendar.get(Calendar.DAY_OF_MONTH)}"

                            when (widgetSize) {
                                WidgetSize.SMALL -> {
                                    val size: Int = SystemUtils.dipToPx(20)
                                    val lp = dayView.layoutParams as FrameLayout.LayoutParams
                                    lp.width = size
                                    lp.height = size
                                    dayView.layoutParams = lp
                                    dayView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                                }

                                WidgetSize.MEDIUM -> {
                                    val size: Int = SystemUtils.dipToPx(20)
                                    val lp = dayView.layoutParams as FrameLayout.LayoutParams
                                    lp.width = size
                                    lp.height = size
                                    dayView.layoutParams = lp
                                    dayView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                                }

                                WidgetSize.LARGE -> {
                                    val size: Int = SystemUtils.dipToPx(30)
                                    val lp = dayView.layoutParams as FrameLayout.LayoutParams
                                    lp.width = size
                                    lp.height = size
                                    dayView.layoutParams = lp
                                    dayView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                                }

                                else -> {}
                            }

                            try {
                                dayView.setTextColor(Color.parseColor(if(!data.textColor.isNullOrBlank()) data.textColor else "#ff59514a"))
                            } catch (e: Exception) {
                                e.printStackTrace()
                                dayView.setTextColor(Color.parseColor("#ff59514a"))

                            }

                            // Hiệu ứng ngày hiện tại
                            if (isToday) {
                                // Same translucent highlight and the same #3359514a fallback as in
                                // variant 1.
                                val circle = GradientDrawable()
                                circle.shape = GradientDrawable.RECTANGLE
                                circle.cornerRadius = SystemUtils.dipToPxFloat(25)
                                try {
                                    circle.setColor(Color.parseColor("#33" + data.textColor?.substring(1)))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    circle.setColor(Color.parseColor("#3359514a"))
                                }
                                dayView.background = circle
                            } else {
                                dayView.background = null
                            }

                            if (isCurrentMonth) {
                                hasAtLeastOneDayInCurrentMonth = true
                                dayWrapper.visibility = View.VISIBLE
                            } else {
                                dayWrapper.visibility =
                                    View.INVISIBLE // ẨN nhưng vẫn chiếm chỗ (→ vẫn đủ 7 ô)
                            }

                            weekRow.addView(
                                dayWrapper,
                                LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    1f // Weight để chia đều chiều ngang
                                )
                            )

                            calendar.add(Calendar.DAY_OF_YEAR, 1)
                        }

                        // Chỉ add dòng nếu có ít nhất 1 ô ngày trong tháng
                        if (hasAtLeastOneDayInCurrentMonth) {
                            // Rows have zero height and weight 1, so they split the grid's height
                            // evenly. A five-row month therefore draws taller cells than a six-row
                            // one.
                            llCalendar.addView(
                                weekRow,
                                LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    0, // Height = 0
                                    1f
                                ) // Weight = 1 → mỗi dòng chia đều chiều cao
                            )
                        }
                    }
                }
            }

            // Shows three TextClock lines inside widgetContainer, found with getView rather than
            // getViewOrNull, so the layout must contain it. The weekday and month lines use
            // "bebas", and the time uses the item font in bold.
            3 -> {
                val data = item as WidgetInfo
                super.convert(holder, data)

                val llRoot = holder.getView<LinearLayout>(R.id.widgetContainer)
                if(!TextUtils.isEmpty(data.imgS) && widgetSize == WidgetSize.SMALL) {
                    llRoot.visibility = View.GONE
                }
                else if(!TextUtils.isEmpty(data.imgM) && widgetSize == WidgetSize.MEDIUM) {
                    llRoot.visibility = View.GONE
                }
                else if(!TextUtils.isEmpty(data.imgL) && widgetSize == WidgetSize.LARGE) {
                    llRoot.visibility = View.GONE
                }
                else {
                    // TextClock updates its own text, so, unlike the month grid, this branch never
                    // reads the date.
                    llRoot.visibility = View.VISIBLE
                    val clWeekDay = holder.getView<TextClock>(R.id.tvWeek)
                    val clMonth = holder.getView<TextClock>(R.id.tvMonth)
                    val clTime = holder.getView<TextClock>(R.id.tvTime)

                    // Fonts and colors sit in separate trys, so a font that fails to load does not
                    // stop the colors from being set.
                    try {
                        clWeekDay.setTypeface(WidgetManager.getCachedFont("bebas"), Typeface.NORMAL)
                        clMonth.setTypeface(WidgetManager.getCachedFont("bebas"), Typeface.NORMAL)
                        clTime.setTypeface(WidgetManager.getCachedFont(data.font), Typeface.BOLD)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // No blank check comes first here. A null, blank or malformed textColor makes
                    // parseColor throw, and all three clocks take #ff59514a.
                    try {
                        val color = Color.parseColor(data.textColor)
                        clTime.setTextColor(color)
                        clWeekDay.setTextColor(color)
                        clMonth.setTextColor(color)
                    } catch (e: Exception) {
                        val color = Color.parseColor("#ff59514a")
                        clTime.setTextColor(color)
                        clWeekDay.setTextColor(color)
                        clMonth.setTextColor(color)
                    }

                    // Sizes follow widgetSize only. The cast requires widgetContainer to have
                    // RelativeLayout params. Example: LARGE gives 20dp on every side, with time at
                    // 66, weekday at 48 and month at 34 dip.
                    when (widgetSize) {
                        WidgetSize.SMALL -> {
                            val params = llRoot.layoutParams as RelativeLayout.LayoutParams
                            val margin = SystemUtils.dipToPx(10)
                            params.setMargins(margin, margin, margin, margin)
                            llRoot.layoutParams = params

                            clTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36f)
                            clWeekDay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26f)
                            clMonth.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                        }

                        WidgetSize.MEDIUM -> {
                            val params = llRoot.layoutParams as RelativeLayout.LayoutParams
                            val sw30dp = SystemUtils.dipToPx(30)
                            val sw5dp = SystemUtils.dipToPx(5)
                            params.setMargins(sw30dp, sw5dp, sw30dp, sw5dp)
                            llRoot.layoutParams = params

                            clTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 38f)
                            clWeekDay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 34f)
                            clMonth.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f)
                        }

                        WidgetSize.LARGE -> {
                            val params = llRoot.layoutParams as RelativeLayout.LayoutParams
                            val sw20dp = SystemUtils.dipToPx(20)
                            params.setMargins(sw20dp, sw20dp, sw20dp, sw20dp)
                            llRoot.layoutParams = params

                            clTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 66f)
                            clWeekDay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 48f)
                            clMonth.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 34f)
                        }

                        else -> {}
                    }
                }
            }

            // Only toggles analogClock's visibility. The layout passed to the second constructor
            // may lack that id, in which case the safe calls do nothing.
            4 -> {
                val data = item as WidgetInfo
                super.convert(holder, data)

                val acClock = holder.getViewOrNull<AnalogClock>(R.id.analogClock)
                if(!TextUtils.isEmpty(data.imgS) && widgetSize == WidgetSize.SMALL) {
                    acClock?.visibility = View.GONE
                }
                else if(!TextUtils.isEmpty(data.imgM) && widgetSize == WidgetSize.MEDIUM) {
                    acClock?.visibility = View.GONE
                }
                else if(!TextUtils.isEmpty(data.imgL) && widgetSize == WidgetSize.LARGE) {
                    acClock?.visibility = View.GONE
                }
                else {
                    acClock?.visibility = View.VISIBLE
                }
            }

            // Fills the quote: first the alignment from the item's view type, then the size from
            // source and position, line spacing from the font name, then color and typeface, and
            // last the text.
            5 -> {
                val data = item as WidgetInfo
                super.convert(holder, data)

                // Hiển thị Daily Quote
                val tvQuote = holder.getView<TextView>(R.id.tvDailyQuote)

                // Example: view type 151 aligns the quote to the end edge, vertically centred. 152
                // centres it both ways. Any other type sets only vertical centring, with no
                // horizontal flag.
                val gravity = when (data.getViewType()) {
                    151 -> Gravity.END or Gravity.CENTER_VERTICAL
                    152 -> Gravity.CENTER
                    else -> Gravity.CENTER_VERTICAL
                }
                tvQuote.gravity = gravity

                // In "home_list" the stored widgetSize is ignored for sizing. Positions 0, 3, 6
                // and so on get MEDIUM, and all others get SMALL, so LARGE never occurs there.
                // layoutPosition is read at bind time, so an item that moves can change size on
                // its next bind.
                val baseSize = when (source) {
                    "home_list" -> {
                        val absolutePosition = holder.layoutPosition
                        if (absolutePosition % 3 == 0) {
                            WidgetSize.MEDIUM
                        } else {
                            WidgetSize.SMALL
                        }
                    }
                    else -> widgetSize
                }

                // The Kotlin textSize setter takes scaled pixels (sp), so the value returned by
                // WidgetManager.scaleDp is read as sp, unlike the dip sizes in the calendar
                // branches.
                when (baseSize) {
                    WidgetSize.SMALL -> {
                        tvQuote.textSize = WidgetManager.scaleDp(12f)
                    }

                    WidgetSize.MEDIUM -> {
                        tvQuote.textSize = WidgetManager.scaleDp(15f)
                    }

                    WidgetSize.LARGE -> {
                        tvQuote.textSize = WidgetManager.scaleDp(22f)
                    }

                    else -> {}
                }

                // Spacing is set only when a font is named. "bebas" keeps the plain multiplier of
                // 1, and any other font tightens lines to 0.8. With no font, the spacing already
                // on the view is left as it is, which on a reused holder may be the previous
                // item's.
                if (data.font != null) {
                    when (data.font) {
                        "bebas" -> tvQuote.setLineSpacing(0f, 1f)
                        else -> tvQuote.setLineSpacing(0f, 0.8f)
                    }
                }

                // Falls back to #ffffff, not the #ff59514a used by the calendar and variant 3
                // branches.
                try {
                    tvQuote.setTextColor(Color.parseColor(data.textColor))
                } catch (e: Exception) {
                    tvQuote.setTextColor(Color.parseColor("#ffffff"))
                }
                // A font that fails to load is ignored, and the view keeps whatever typeface it
                // already had.
                try {
                    tvQuote.setTypeface(WidgetManager.getCachedFont(data.font))
                } catch (e: Exception) {

                }

                // dailyQuote is assigned as it is; TextView shows an empty text for null.
                tvQuote.text = data.dailyQuote

            }

            // Three TextClocks, shown or hidden one by one rather than through a container. The
            // time uses the item font in bold and the weekday uses "dm", while the month line
            // keeps the typeface from the layout.
            6 -> {
                val data = item as WidgetInfo
                super.convert(holder, data)

                val clWeekDay = holder.getView<TextClock>(R.id.tvWeek)
                val clMonth = holder.getView<TextClock>(R.id.tvMonth)
                val clTime = holder.getView<TextClock>(R.id.tvTime)
                // The image check uses the stored widgetSize even in "home_list", where the sizes
                // below follow position instead. An item with only imgM set is hidden in a MEDIUM
                // adapter whatever its position.
                if(!TextUtils.isEmpty(data.imgS) && widgetSize == WidgetSize.SMALL) {
                    clWeekDay.visibility = View.GONE
                    clMonth.visibility = View.GONE
                    clTime.visibility = View.GONE
                }
                else if(!TextUtils.isEmpty(data.imgM) && widgetSize == WidgetSize.MEDIUM) {
                    clWeekDay.visibility = View.GONE
                    clMonth.visibility = View.GONE
                    clTime.visibility = View.GONE
                }
                else if(!TextUtils.isEmpty(data.imgL) && widgetSize == WidgetSize.LARGE) {
                    clWeekDay.visibility = View.GONE
                    clMonth.visibility = View.GONE
                    clTime.visibility = View.GONE
                }
                else {
                    clWeekDay.visibility = View.VISIBLE
                    clMonth.visibility = View.VISIBLE
                    clTime.visibility = View.VISIBLE

                    // Example: in "home_list" the item at position 3 gives 3 % 3 = 0 and is sized
                    // MEDIUM, while the one at position 5 gives 2 and is sized SMALL.
                    val baseSize = when (source) {
                        "home_list" -> {
                            val absolutePosition = holder.layoutPosition
                            if (absolutePosition % 3 == 0) {
                                WidgetSize.MEDIUM
                            } else {
                                WidgetSize.SMALL
                            }
                        }
                        else -> widgetSize
                    }

                    // scaleClockText receives a number together with the clTime and clWeekDay
                    // views and their own numbers, and its return value becomes clMonth's text
                    // size. Example: MEDIUM passes 70, then clTime with 28 and clWeekDay with 16.
                    when (baseSize) {
                        WidgetSize.SMALL -> {
                            clMonth.textSize = com.lorvotec.widget.widgethelper.scaleClockText(36f, clTime, 20f, clWeekDay, 12f)
                        }

                        WidgetSize.MEDIUM -> {
                            clMonth.textSize = com.lorvotec.widget.widgethelper.scaleClockText(70f, clTime, 28f, clWeekDay, 16f)
                        }

                        WidgetSize.LARGE -> {
                            clMonth.textSize = com.lorvotec.widget.widgethelper.scaleClockText(80f, clTime, 43f, clWeekDay, 29f)
                        }

                        else -> {}
                    }

                    // One parsed color goes to all three lines, or #ffffff if textColor cannot be
                    // parsed.
                    try {
                        val color = Color.parseColor(data.textColor)
                        clTime.setTextColor(color)
                        clWeekDay.setTextColor(color)
                        clMonth.setTextColor(color)
                    } catch (e: Exception) {
                        val color = Color.parseColor("#ffffff")
                        clTime.setTextColor(color)
                        clWeekDay.setTextColor(color)
                        clMonth.setTextColor(color)
                    }

                    // The weekday font is applied before the item font. If loading data.font
                    // throws, the weekday already has "dm" and only the time keeps its previous
                    // typeface.
                    try {
                        clWeekDay.setTypeface(WidgetManager.getCachedFont("dm"), Typeface.NORMAL)
                        clTime.setTypeface(WidgetManager.getCachedFont(data.font), Typeface.BOLD)
                    } catch (e: Exception) {
                    }
                }
            }

            // Variants 7 to 10 use helpers shaped like variant 6. They differ in fonts, in which
            // view receives the helper's result, and in padding.
            7 -> {
                bindQuicksandClock(holder, item)
            }

            8 -> {
                bindBebasClock(holder, item)
            }

            9 -> {
                bindDamionClock(holder, item)
            }

            10 -> {
                bindComfortaaClock(holder, item)
            }

            else -> {
                // Taken for variant 11 and any variant value not matched above. getView needs
                // tvWeek, tvMonth and tvTime in whatever layout the item uses.
                val data = item as WidgetInfo
                super.convert(holder, data)

                val clWeekDay = holder.getView<TextClock>(R.id.tvWeek)
                val clMonth = holder.getView<TextClock>(R.id.tvMonth)
                val clTime = holder.getView<TextClock>(R.id.tvTime)
                if(!TextUtils.isEmpty(data.imgS) && widgetSize == WidgetSize.SMALL) {
                    clWeekDay.visibility = View.GONE
                    clMonth.visibility = View.GONE
                    clTime.visibility = View.GONE
                }
                else if(!TextUtils.isEmpty(data.imgM) && widgetSize == WidgetSize.MEDIUM) {
                    clWeekDay.visibility = View.GONE
                    clMonth.visibility = View.GONE
                    clTime.visibility = View.GONE
                }
                else if(!TextUtils.isEmpty(data.imgL) && widgetSize == WidgetSize.LARGE) {
                    clWeekDay.visibility = View.GONE
                    clMonth.visibility = View.GONE
                    clTime.visibility = View.GONE
                }
                else {
                    clWeekDay.visibility = View.VISIBLE
                    clMonth.visibility = View.VISIBLE
                    clTime.visibility = View.VISIBLE

                    val baseSize = when (source) {
                        "home_list" -> {
                            val absolutePosition = holder.layoutPosition
                            if (absolutePosition % 3 == 0) {
                                WidgetSize.MEDIUM
                            } else {
                                WidgetSize.SMALL
                            }
                        }
                        else -> widgetSize
                    }

                    // Here the helper's result goes to clTime, with clWeekDay and clMonth passed
                    // in, the reverse of variant 6. Each size also adds right padding to all three
                    // lines: 10dp for SMALL, 15dp for MEDIUM and 10dp for LARGE.
                    when (baseSize) {
                        WidgetSize.SMALL -> {
                            clTime.textSize = com.lorvotec.widget.widgethelper.scaleClockText(14f, clWeekDay, 12f, clMonth, 24f)

                            clWeekDay.setPadding(0,0,SystemUtils.dipToPixels(10),0)
                            clMonth.setPadding(0,0, SystemUtils.dipToPixels(10),0)
                            clTime.setPadding(0,0, SystemUtils.dipToPixels(10),0)
                        }

                        WidgetSize.MEDIUM -> {
                            clTime.textSize = com.lorvotec.widget.widgethelper.scaleClockText(24f, clWeekDay, 12f, clMonth, 30f)

                            clWeekDay.setPadding(0,0,SystemUtils.dipToPixels(15),0)
                            clMonth.setPadding(0,0, SystemUtils.dipToPixels(15),0)
                            clTime.setPadding(0,0, SystemUtils.dipToPixels(15),0)
                        }

                        WidgetSize.LARGE -> {
                            clTime.textSize = com.lorvotec.widget.widgethelper.scaleClockText(28f, clWeekDay, 20f, clMonth, 48f)

                            clWeekDay.setPadding(0,0,SystemUtils.dipToPixels(10),0)
                            clMonth.setPadding(0,0, SystemUtils.dipToPixels(10),0)
                            clTime.setPadding(0,0, SystemUtils.dipToPixels(10),0)
                        }

                        else -> {}
                    }

                    try {
                        val color = Color.parseColor(data.textColor)
                        clTime.setTextColor(color)
                        clWeekDay.setTextColor(color)
                        clMonth.setTextColor(color)
                    } catch (e: Exception) {
                        val color = Color.parseColor("#ffffff")
                        clTime.setTextColor(color)
                        clWeekDay.setTextColor(color)
                        clMonth.setTextColor(color)
                    }

                    try {
                        // Weekday and month use "notable". Both are set before the time font, so
                        // they keep it even if data.font fails to load.
                        clWeekDay.setTypeface(WidgetManager.getCachedFont("notable"), Typeface.NORMAL)
                        clMonth.setTypeface(WidgetManager.getCachedFont("notable"), Typeface.NORMAL)
                        clTime.setTypeface(WidgetManager.getCachedFont(data.font), Typeface.BOLD)
                    } catch (e: Exception) {
                    }

                }
            }
        }

    }

    /**
     * Binds variant 7 like variant 6. The helper's result goes to clMonth, and both the weekday
     * and month lines use "quicksand" while the time takes the item font in bold.
     */
    private fun bindQuicksandClock(holder: BaseViewHolder, item: Any) {
        val data = item as WidgetInfo
        super.convert(holder, data)

        val clWeekDay = holder.getView<TextClock>(R.id.tvWeek)
        val clMonth = holder.getView<TextClock>(R.id.tvMonth)
        val clTime = holder.getView<TextClock>(R.id.tvTime)
        if(!TextUtils.isEmpty(data.imgS) && widgetSize == WidgetSize.SMALL) {
            clWeekDay.visibility = View.GONE
            clMonth.visibility = View.GONE
            clTime.visibility = View.GONE
        }
        else if(!TextUtils.isEmpty(data.imgM) && widgetSize == WidgetSize.MEDIUM) {
            clWeekDay.visibility = View.GONE
            clMonth.visibility = View.GONE
            clTime.visibility = View.GONE
        }
        else if(!TextUtils.isEmpty(data.imgL) && widgetSize == WidgetSize.LARGE) {
            clWeekDay.visibility = View.GONE
            clMonth.visibility = View.GONE
            clTime.visibility = View.GONE
        }
        else {
            clWeekDay.visibility = View.VISIBLE
            clMonth.visibility = View.VISIBLE
            clTime.visibility = View.VISIBLE

            // Example: in "home_list" the item at position 4 gives 4 % 3 = 1 and is sized SMALL,
            // so the helper is called with 30, 16 and 10.
            val baseSize = when (source) {
                "home_list" -> {
                    val absolutePosition = holder.layoutPosition
                    if (absolutePosition % 3 == 0) {
                        WidgetSize.MEDIUM
                    } else {
                        WidgetSize.SMALL
                    }
                }
                else -> widgetSize
            }

            when (baseSize) {
                WidgetSize.SMALL -> {
                    clMonth.textSize = com.lorvotec.widget.widgethelper.scaleClockText(30f, clTime, 16f, clWeekDay, 10f)
                }

                WidgetSize.MEDIUM -> {
                    clMonth.textSize = com.lorvotec.widget.widgethelper.scaleClockText(40f, clTime, 22f, clWeekDay, 12f)
                }

                WidgetSize.LARGE -> {
                    clMonth.textSize = com.lorvotec.widget.widgethelper.scaleClockText(70f, clTime, 36f, clWeekDay, 20f)
                }

                else -> {}
            }

            try {
                val color = Color.parseColor(data.textColor)
                clTime.setTextColor(color)
                clWeekDay.setTextColor(color)
                clMonth.setTextColor(color)
            } catch (e: Exception) {
                val color = Color.parseColor("#ffffff")
                clTime.setTextColor(color)
                clWeekDay.setTextColor(color)
                clMonth.setTextColor(color)
            }

            // The order protects the "quicksand" lines: they are styled before data.font is
            // loaded, so a failure there leaves only the time unstyled.
            try {
                clWeekDay.setTypeface(WidgetManager.getCachedFont("quicksand"), Typeface.NORMAL)
                clMonth.setTypeface(WidgetManager.getCachedFont("quicksand"), Typeface.NORMAL)
                clTime.setTypeface(WidgetManager.getCachedFont(data.font), Typeface.BOLD)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Binds variant 8. Unlike the other clock helpers, tvMonth is read as a plain TextView, and
     * the three lines are hidden together through their llTime container.
     */
    private fun bindBebasClock(holder: BaseViewHolder, item: Any) {
        val data = item as WidgetInfo
        super.convert(holder, data)

        val clWeekDay = holder.getView<TextClock>(R.id.tvWeek)
        val clMonth = holder.getView<TextView>(R.id.tvMonth)
        val clTime = holder.getView<TextClock>(R.id.tvTime)
        // Found with getView, so the layout must contain llTime. Setting it to GONE removes all
        // three lines at once.
        val llTime = holder.getView<LinearLayout>(R.id.llTime)

        if(!TextUtils.isEmpty(data.imgS) && widgetSize == WidgetSize.SMALL) {
            llTime.visibility = View.GONE
        }
        else if(!TextUtils.isEmpty(data.imgM) && widgetSize == WidgetSize.MEDIUM) {
            llTime.visibility = View.GONE
        }
        else if(!TextUtils.isEmpty(data.imgL) && widgetSize == WidgetSize.LARGE) {
            llTime.visibility = View.GONE
        }
        else {
            llTime.visibility = View.VISIBLE

            val baseSize = when (source) {
                "home_list" -> {
                    val absolutePosition = holder.layoutPosition
                    if (absolutePosition % 3 == 0) {
                        WidgetSize.MEDIUM
                    } else {
                        WidgetSize.SMALL
                    }
                }
                else -> widgetSize
            }

            // Right padding on llTime moves the whole block inward: 14dp for SMALL and LARGE, 30dp
            // for MEDIUM. The helper's result goes to the month TextView.
            when (baseSize) {
                WidgetSize.SMALL -> {
                    llTime.setPadding(0,0,SystemUtils.dipToPixels(14),0)

                    clMonth.textSize = com.lorvotec.widget.widgethelper.scaleClockText(30f, clTime, 16f, clWeekDay, 12f)
                }

                WidgetSize.MEDIUM -> {
                    llTime.setPadding(0,0,SystemUtils.dipToPixels(30),0)

                    clMonth.textSize = com.lorvotec.widget.widgethelper.scaleClockText(36f, clTime, 18f, clWeekDay, 14f)
                }

                WidgetSize.LARGE -> {
                    llTime.setPadding(0,0,SystemUtils.dipToPixels(14),0)

                    clMonth.textSize = com.lorvotec.widget.widgethelper.scaleClockText(70f, clTime, 36f, clWeekDay, 24f)
                }

                else -> {}
            }

            // Falls back to #ffffff when textColor cannot be parsed, as in the other clock
            // helpers.
            try {
                val color = Color.parseColor(data.textColor)
                clTime.setTextColor(color)
                clWeekDay.setTextColor(color)
                clMonth.setTextColor(color)
            } catch (e: Exception) {
                val color = Color.parseColor("#ffffff")
                clTime.setTextColor(color)
                clWeekDay.setTextColor(color)
                clMonth.setTextColor(color)
            }

            // Weekday and month get "bebas" before data.font is loaded, so they keep it if that
            // load throws.
            try {
                clWeekDay.setTypeface(WidgetManager.getCachedFont("bebas"), Typeface.NORMAL)
                clMonth.setTypeface(WidgetManager.getCachedFont(
                    "bebas"), Typeface.NORMAL)
                clTime.setTypeface(WidgetManager.getCachedFont(data.font), Typeface.BOLD)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Binds variant 9. The helper's result goes to clTime, which also gets top padding by size.
     * Only the weekday gets a named font, "damion", and the month keeps the layout's typeface.
     */
    private fun bindDamionClock(holder: BaseViewHolder, item: Any) {
        val data = item as WidgetInfo
        super.convert(holder, data)

        val clWeekDay = holder.getView<TextClock>(R.id.tvWeek)
        val clMonth = holder.getView<TextClock>(R.id.tvMonth)
        val clTime = holder.getView<TextClock>(R.id.tvTime)
        if(!TextUtils.isEmpty(data.imgS) && widgetSize == WidgetSize.SMALL) {
            clWeekDay.visibility = View.GONE
            clMonth.visibility = View.GONE
            clTime.visibility = View.GONE
        }
        else if(!TextUtils.isEmpty(data.imgM) && widgetSize == WidgetSize.MEDIUM) {
            clWeekDay.visibility = View.GONE
            clMonth.visibility = View.GONE
            clTime.visibility = View.GONE
        }
        else if(!TextUtils.isEmpty(data.imgL) && widgetSize == WidgetSize.LARGE) {
            clWeekDay.visibility = View.GONE
            clMonth.visibility = View.GONE
            clTime.visibility = View.GONE
        }
        else {
            clWeekDay.visibility = View.VISIBLE
            clMonth.visibility = View.VISIBLE
            clTime.visibility = View.VISIBLE

            val baseSize = when (source) {
                "home_list" -> {
                    val absolutePosition = holder.layoutPosition
                    if (absolutePosition % 3 == 0) {
                        WidgetSize.MEDIUM
                    } else {
                        WidgetSize.SMALL
                    }
                }
                else -> widgetSize
            }

            // Example: MEDIUM passes 30, then clWeekDay with 16 and clMonth with 50, and sets 44dp
            // of top padding on the time. SMALL uses 54dp and LARGE uses 100dp.
            when (baseSize) {
                WidgetSize.SMALL -> {
                    clTime.textSize = com.lorvotec.widget.widgethelper.scaleClockText(22f, clWeekDay, 12f, clMonth, 28f)
                    clTime.setPadding(0,SystemUtils.dipToPixels(54),0,0)
                }

                WidgetSize.MEDIUM -> {
                    clTime.textSize = com.lorvotec.widget.widgethelper.scaleClockText(30f, clWeekDay, 16f, clMonth, 50f)
                    clTime.setPadding(0,SystemUtils.dipToPixels(44),0,0)
                }

                WidgetSize.LARGE -> {
                    clTime.textSize = com.lorvotec.widget.widgethelper.scaleClockText(50f, clWeekDay, 24f, clMonth, 70f)
                    clTime.setPadding(0,SystemUtils.dipToPixels(100),0,0)
                }

                else -> {}
            }

            try {
                val color = Color.parseColor(data.textColor)
                clTime.setTextColor(color)
                clWeekDay.setTextColor(color)
                clMonth.setTextColor(color)
            } catch (e: Exception) {
                val color = Color.parseColor("#ffffff")
                clTime.setTextColor(color)
                clWeekDay.setTextColor(color)
                clMonth.setTextColor(color)
            }

            // The weekday font is set before the time's item font, so it survives a failure to
            // load data.font.
            try {
                clWeekDay.setTypeface(WidgetManager.getCachedFont("damion"), Typeface.NORMAL)
                clTime.setTypeface(WidgetManager.getCachedFont(data.font), Typeface.BOLD)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Binds variant 10 with the same helper call shape as the else branch, clTime receiving the
     * result. Weekday and month use "comfortaa", and no padding is changed.
     */
    private fun bindComfortaaClock(holder: BaseViewHolder, item: Any) {
        val data = item as WidgetInfo
        super.convert(holder, data)

        val clWeekDay = holder.getView<TextClock>(R.id.tvWeek)
        val clMonth = holder.getView<TextClock>(R.id.tvMonth)
        val clTime = holder.getView<TextClock>(R.id.tvTime)
        if(!TextUtils.isEmpty(data.imgS) && widgetSize == WidgetSize.SMALL) {
            clWeekDay.visibility = View.GONE
            clMonth.visibility = View.GONE
            clTime.visibility = View.GONE
        }
        else if(!TextUtils.isEmpty(data.imgM) && widgetSize == WidgetSize.MEDIUM) {
            clWeekDay.visibility = View.GONE
            clMonth.visibility = View.GONE
            clTime.visibility = View.GONE
        }
        else if(!TextUtils.isEmpty(data.imgL) && widgetSize == WidgetSize.LARGE) {
            clWeekDay.visibility = View.GONE
            clMonth.visibility = View.GONE
            clTime.visibility = View.GONE
        }
        else {
            clWeekDay.visibility = View.VISIBLE
            clMonth.visibility = View.VISIBLE
            clTime.visibility = View.VISIBLE

            val baseSize = when (source) {
                "home_list" -> {
                    val absolutePosition = holder.layoutPosition
                    if (absolutePosition % 3 == 0) {
                        WidgetSize.MEDIUM
                    } else {
                        WidgetSize.SMALL
                    }
                }
                else -> widgetSize
            }

            // Example: LARGE passes 36, then clWeekDay with 28 and clMonth with 50. In "home_list"
            // LARGE is never chosen, because the position rule yields only SMALL or MEDIUM.
            when (baseSize) {
                WidgetSize.SMALL -> {
                    clTime.textSize = com.lorvotec.widget.widgethelper.scaleClockText(16f, clWeekDay, 12f, clMonth, 24f)
                }

                WidgetSize.MEDIUM -> {
                    clTime.textSize = com.lorvotec.widget.widgethelper.scaleClockText(24f, clWeekDay, 16f, clMonth, 30f)
                }

                WidgetSize.LARGE -> {
                    clTime.textSize = com.lorvotec.widget.widgethelper.scaleClockText(36f, clWeekDay, 28f, clMonth, 50f)
                }

                else -> {}
            }

            try {
                val color = Color.parseColor(data.textColor)
                clTime.setTextColor(color)
                clWeekDay.setTextColor(color)
                clMonth.setTextColor(color)
            } catch (e: Exception) {
                val color = Color.parseColor("#ffffff")
                clTime.setTextColor(color)
                clWeekDay.setTextColor(color)
                clMonth.setTextColor(color)
            }

            try {
                clWeekDay.setTypeface(WidgetManager.getCachedFont("comfortaa"), Typeface.NORMAL)
                clMonth.setTypeface(WidgetManager.getCachedFont(
                    "comfortaa"), Typeface.NORMAL)
                clTime.setTypeface(WidgetManager.getCachedFont(data.font), Typeface.BOLD)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The when holds only an else branch, so every variant reports itemType; variant has no effect
     * here.
     */
    override val itemViewType: Int
        get() = when (variant) {
            else -> itemType
        }

    override fun getWidgetSize(): WidgetSize {
        return when (variant) {
            else -> widgetSize
        }
    }

    override fun getSource(): String {
        return when (variant) {
            else -> source
        }
    }


}
