/*
 * Renders the feed's location header card: a title, a date line and an optional weather area, each
 * looked up through a lazily filled id-to-view cache. setData picks one of two layouts. With no
 * channel, or when the stored int for the picked-location key is 0, it shows a device-zone date
 * and either the current location's locality or a choose-city hint, and hides the weather area.
 * Otherwise it shows the channel's name, a date in the channel's time zone and, when weather data
 * exists and the flag is on, the temperature with its own click handler. Both click listeners are
 * built with this view as an argument.
 */
package com.renteto.ui.newslist.cardWidgets.locationheader

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import lite.newsbreak.R.id
import com.renteto.data.Location
import com.renteto.data.location.LocalChannel
import com.renteto.image.NBImageView
import com.particlenews.ui.CustomFontTextView
import java.util.Calendar
import java.util.HashMap
import java.util.TimeZone
import kotlin.math.max
import lite.newsbreak.R
import unnamed.AppSettings
import unnamed.AppSettingsManager
import unnamed.BriefHeaderClickListener
import unnamed.DateFormatUtils
import unnamed.NewsFeedAdapter
import unnamed.ParticleAppUtils
import unnamed.TemperatureUtils
import unnamed.WeatherClickListener
import unnamed.WebUtilsKt

class ForyouHeaderCardView : FrameLayout {

    var listener: NewsFeedAdapter.FeedListener? = null

    /**
     * Created on first lookup and never cleared, so it keeps its views for the card's whole life.
     */
    private var viewCache: HashMap<Int, View?>? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
        attrs,
        defStyleAttr)

    /**
     * Returns a child by id, searching the hierarchy only on a miss. A missing id stores null,
     * which still counts as a miss, so that id is searched again on the next call.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = this.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * Builds the date line. For a null channel on Tuesday, March 5, DAY_OF_WEEK is 3, giving
     * weekDays[2], and MONTH is 2, giving monthNames[2], so the text is weekDays[2] + " | " +
     * monthNames[2] + " 5".
     */
    fun formatDateLabel(localChannel: LocalChannel?): String {
        if (localChannel == null) {
            val calendar = Calendar.getInstance()
            calendar.setTimeInMillis(System.currentTimeMillis())
            val sb = StringBuilder()
            // Calendar numbers days from 1 (Sunday) to 7, so subtracting 1 gives a 0-based index,
            // and max keeps it from dropping below 0.
            sb.append(DateFormatUtils.weekDays[max(0, calendar[Calendar.DAY_OF_WEEK] - 1)])
            sb.append(" | ")
            // MONTH is already 0-based, so it indexes the array directly.
            sb.append(DateFormatUtils.monthNames[calendar[Calendar.MONTH]])
            sb.append(" ").append(calendar[Calendar.DAY_OF_MONTH])
            return sb.toString()

        } else {
            val calendar: Calendar = Calendar.getInstance()
            calendar.setTimeInMillis(System.currentTimeMillis())
            // An empty zone name keeps the device's default zone, and an unrecognised id makes
            // TimeZone fall back to GMT.
            if (!TextUtils.isEmpty(localChannel.zoneName)) {
                calendar.setTimeZone(TimeZone.getTimeZone(localChannel.zoneName))
            }
            // The channel path uses the configured formatter rather than the fixed weekday and
            // month layout used above.
            val dateFormatModel = AppSettings.getInstance().config.dateFormat
            return dateFormatModel.format(calendar)
        }
    }

    fun setData(localChannel: LocalChannel?) {
        // Takes the brief layout when there is no channel, or when the stored int is 0 (1 is
        // passed as the fallback), even if a channel exists.
        if (localChannel == null || WebUtilsKt.getIntOr("profile1_picked_Location",
                1) == 0) {
            val imgHomeIcon: AppCompatImageView =
                findCachedView(R.id.imgHomeIcon) as AppCompatImageView
            imgHomeIcon.setVisibility(View.GONE)
            val headerDesc: CustomFontTextView =
                findCachedView(R.id.header_desc) as CustomFontTextView
            headerDesc.setText(formatDateLabel(null as LocalChannel?))
            val settings = AppSettingsManager.getInstance()
            val location = settings.currentLocation
            // The int can only be non-zero here when the channel was null. In that case a known
            // current location supplies the title and shows the home icon.
            if (WebUtilsKt.getIntOr("profile1_picked_Location",
                    1) != 0 && location != null
            ) {
                val headerTitle: CustomFontTextView =
                    findCachedView(R.id.header_title) as CustomFontTextView
                headerTitle.setText(location.locality)
                val imgHomeIcon: AppCompatImageView =
                    findCachedView(R.id.imgHomeIcon) as AppCompatImageView
                imgHomeIcon.setVisibility(View.VISIBLE)
            } else {
                (findCachedView(R.id.header_title) as CustomFontTextView).setText(
                    R.string.hint_choose_city)
            }
            (findCachedView(R.id.header_title_area) as LinearLayout).setOnClickListener(
                BriefHeaderClickListener(this))
            // Returning here hides the weather area and keeps the brief click listener
            // on the title.
            (findCachedView(R.id.weatherArea) as LinearLayout).setVisibility(View.GONE)
            return
        }
        val imgHomeIcon: AppCompatImageView =
            findCachedView(R.id.imgHomeIcon) as AppCompatImageView
        imgHomeIcon.setVisibility(View.VISIBLE)
        val headerTitle: CustomFontTextView =
            findCachedView(R.id.header_title) as CustomFontTextView
        headerTitle.setText(localChannel.localName)
        if (!TextUtils.isEmpty(localChannel.localName)) {
            // A name with exactly one comma, such as "Springfield, IL", is cut to "Springfield".
            // Names with no comma or with several commas are shown whole.
            if (localChannel.localName.split(",".toRegex()).toTypedArray().size == 2) {
                val headerTitle: CustomFontTextView =
                    findCachedView(R.id.header_title) as CustomFontTextView
                headerTitle.setText(localChannel.localName.split(",".toRegex()).toTypedArray()[0])
            }
        }
        (findCachedView(R.id.header_title_area) as LinearLayout).setOnClickListener(
            BriefHeaderClickListener(this))
        (findCachedView(R.id.weatherArea) as LinearLayout).setVisibility(View.VISIBLE)
        val headerDesc: CustomFontTextView =
            findCachedView(R.id.header_desc) as CustomFontTextView
        headerDesc.setText(formatDateLabel(localChannel))
        // The area was made visible just above. With no weather, or with the flag off, it is
        // hidden again.
        if (localChannel.weather == null || !ParticleAppUtils.isFlagEnabled()) {
            (findCachedView(R.id.weatherArea) as LinearLayout).setVisibility(View.GONE)
        } else if (ParticleAppUtils.isFlagEnabled()) {
            // Built from the channel's id and name only for the weather click handler below.
            val location = Location(
                localChannel.fromId,
                localChannel.localName
            )
            (findCachedView(R.id.weather_image) as NBImageView).loadImage(localChannel.weather.image,
                17)
            val weatherDegree: CustomFontTextView =
                findCachedView(R.id.weather_degree) as CustomFontTextView
            val sb = StringBuilder()

            // The text is the formatted display temperature followed by a C or F unit string,
            // chosen by the same Celsius setting.
            sb.append(getResources().getString(R.string.lp_brief_weather,
                TemperatureUtils.toDisplayTemperature(localChannel.weather.temperature)))
            sb.append(resources.getString(if (TemperatureUtils.useCelsius) R.string.hint_weather_temperature_C else R.string.hint_weather_temperature_F))
            weatherDegree.setText(sb.toString())
            (findCachedView(R.id.weatherArea) as LinearLayout).setOnClickListener(
                WeatherClickListener(this, location, "local briefing weather icon"))
        }
    }
}
