/*
 * Draws the header above a local feed: location name, date, current weather and a horizontal daily
 * forecast list. setData finds and caches the child views on its first call. It then takes one of
 * two paths. When a card is given and the "profile1_picked_Location" setting is non-zero, it shows
 * that card's location and weather. Otherwise it falls back to the current location name or a
 * choose-city prompt and hides the weather views. isCompact switches to the compact form, which
 * adds a date line and shortens the name. setLocationListener only stores a listener in a field.
 */
package com.renteto.ui.newslist.cardWidgets.locationheader;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renteto.data.Location;
import com.renteto.data.location.LocalChannel;
import com.renteto.image.PtNetworkImageView;

import java.util.Calendar;
import java.util.TimeZone;

import lite.newsbreak.R;

import unnamed.AppServices;
import unnamed.AppSettingsManager;
import unnamed.DailyWeatherItemFactory;
import unnamed.DailyWeatherViewHolder;
import unnamed.DarkModeUtils;
import unnamed.DateFormatUtils;
import unnamed.ItemBinder2;
import unnamed.LocationHeaderClickListener;
import unnamed.NewsFeedAdapter.FeedListener;
import unnamed.ParticleAppUtils;
import unnamed.RecyclerAdapterBase;
import unnamed.TemperatureUtils;
import unnamed.WeatherDayBinder;
import unnamed.WeatherClickListener;
import unnamed.WebUtilsKt;

public class LocationHeaderCardView extends LinearLayout {

    public TextView briefDesc;

    public View weatherGroup;
    public View arrowWeather;
    public View locationAdd;
    public PtNetworkImageView weatherImage;
    public TextView degreeText;
    public TextView degreeUnitText;
    public RecyclerView dailyWeatherList;
    public ImageView noLocationIcon;
    public View locationGroup;
    public View divider;
    public ViewGroup briefWeather;
    public View degreeDivider;
    public TextView degreeTv;
    public TextView dateView;
    /**
     * Holds the mode from the latest setData call; it is overwritten at the start of each call.
     */
    public boolean isCompact;
    public View homeLocationIcon;

    public FeedListener locationListener;

    /**
     * Guards the one-time view lookups so repeated setData calls reuse the cached views and layout
     * manager.
     */
    public boolean isViewsFound = false;

    public LocationHeaderCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocationHeaderCardView(Context context) {
        super(context);
    }

    /**
     * Every call rebinds visibility, text and click listeners on both paths, so a reused header
     * does not keep state from its previous card.
     */
    public void setData(LocalChannel card, boolean isCompact, boolean hideDivider) {
        this.isCompact = isCompact;
        if (!isViewsFound) {
            briefWeather = this.findViewById(R.id.brief_weather);
            degreeDivider = this.findViewById(R.id.degree_divider);
            degreeTv = this.findViewById(R.id.degree_tv);
            divider = this.findViewById(R.id.divider);
            dateView = this.findViewById(R.id.date_view);
            homeLocationIcon = this.findViewById(R.id.home_location_icon);

            briefDesc = this.findViewById(R.id.brief_desc1);
            weatherGroup = this.findViewById(R.id.weather_group);
            arrowWeather = this.findViewById(R.id.arrow_weather);
            locationAdd = this.findViewById(R.id.location_add);
            locationGroup = this.findViewById(R.id.location_group);
            degreeText = this.findViewById(R.id.weather_degree);
            degreeUnitText = this.findViewById(R.id.weather_degree_unit);
            weatherImage = this.findViewById(R.id.weather_image);
            noLocationIcon = this.findViewById(R.id.no_location_weather_icon);
            dailyWeatherList = this.findViewById(R.id.daily_weather_list_view);
            // The horizontal layout manager is attached only once, alongside the lookups; each
            // bind later replaces only the adapter.
            if (dailyWeatherList != null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                dailyWeatherList.setLayoutManager(layoutManager);
            }
            isViewsFound = true;
        }

        if (divider != null) {
            divider.setVisibility(hideDivider ? View.GONE : View.VISIBLE);
        }

        // getIntOr defaults to 1, so a missing setting counts as enabled; the fallback path checks
        // the same setting again.
        if (card != null && WebUtilsKt.getIntOr("profile1_picked_Location", 1) != 0) {

            if (homeLocationIcon != null) {
                Location currentLocation = AppSettingsManager.getInstance().pickedLocation;
                // The home icon appears only when the picked location's postal code equals the
                // card's fromId; postalCode is dereferenced, so it must be non-null whenever a
                // picked location exists.
                if (currentLocation != null && currentLocation.postalCode.equals(card.fromId)) {
                    homeLocationIcon.setVisibility(VISIBLE);
                } else {
                    homeLocationIcon.setVisibility(GONE);
                }

            }

            if (!isCompact) {
                // In the full header, having more than one picked location hides the location area
                // and shows padding instead; these two views are looked up on every call without
                // null checks, so the full layout must contain both.
                if (AppSettingsManager.getInstance().pickedLocationCount > 1) {
                    this.findViewById(R.id.location_area).setVisibility(GONE);
                    this.findViewById(R.id.header_padding).setVisibility(VISIBLE);
                } else {
                    this.findViewById(R.id.location_area).setVisibility(VISIBLE);
                    this.findViewById(R.id.header_padding).setVisibility(GONE);
                }
            }

            if (weatherGroup != null) {
                if (card.weather != null && card.weather.dailyWeatherList != null) {
                    weatherGroup.setVisibility(VISIBLE);
                } else {
                    weatherGroup.setVisibility(GONE);
                }
            }

            if (isCompact) {
                // dateView is not null-checked, so compact layouts must contain it.
                dateView.setVisibility(VISIBLE);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                // The date uses the card's time zone when zoneName is set, otherwise the device
                // default zone.
                if (!TextUtils.isEmpty(card.zoneName)) {
                    calendar.setTimeZone(TimeZone.getTimeZone(card.zoneName));
                }
                dateView.setText(AppServices.getInstance().dateFormat.format(calendar));
            }

            // A new adapter is built on every bind; when the flag is on, the default binder is
            // wrapped with WeatherDayBinder chained to an item factory that holds this view and
            // the card.
            if (dailyWeatherList != null && card.weather != null) {
                ItemBinder2 binder = DailyWeatherViewHolder.binder;
                if (ParticleAppUtils.isFlagEnabled()) {
                    DailyWeatherItemFactory itemFactory = new DailyWeatherItemFactory(this, card);
                    binder = new ItemBinder2<>(binder, WeatherDayBinder.INSTANCE.andThen(itemFactory));
                }
                RecyclerAdapterBase adapter = new RecyclerAdapterBase<>(getContext(), binder);
                adapter.setItems(card.weather.dailyWeatherList);
                dailyWeatherList.setAdapter(adapter);
            }

            if (briefDesc != null) {
                briefDesc.setText(card.localName);
                if (isCompact && card.localName != null) {
                    // Only a name with exactly one comma is shortened, e.g. "Springfield, IL"
                    // becomes "Springfield"; a name with no comma or with two commas is shown in
                    // full.
                    String[] temp = card.localName.split(",");
                    if (temp.length == 2) {
                        briefDesc.setText(temp[0]);
                    }
                }
                briefDesc.requestLayout();
            }
            if (locationAdd != null) {
                locationAdd.setVisibility(VISIBLE);
                locationAdd.setOnClickListener(new LocationHeaderClickListener(this));
            }
            if (locationGroup != null)
                locationGroup.setOnClickListener(new LocationHeaderClickListener(this));
            if (briefWeather != null) {
                briefWeather.setVisibility(VISIBLE);
            }
            // The degree divider and text are hidden on both paths.
            if (degreeDivider != null) {
                degreeDivider.setVisibility(GONE);
            }
            if (degreeTv != null) {
                degreeTv.setVisibility(GONE);
            }
            if (noLocationIcon != null) {
                noLocationIcon.setVisibility(GONE);
            }
            // weatherImage, degreeText and degreeUnitText are used without null checks on both
            // paths, so every layout must contain them.
            if (card.weather == null) {
                weatherImage.setVisibility(GONE);
                degreeText.setVisibility(GONE);
                degreeUnitText.setVisibility(GONE);
                if (arrowWeather != null)
                    arrowWeather.setVisibility(GONE);
            } else {
                if (weatherGroup != null) {
                    if (ParticleAppUtils.isFlagEnabled()) {
                        Location location = new Location(card.fromId, card.localName);
                        weatherGroup.setOnClickListener(new WeatherClickListener(this, location, "local channel weather header"));
                    }
                }
                weatherImage.setVisibility(VISIBLE);
                degreeText.setVisibility(VISIBLE);
                degreeUnitText.setVisibility(VISIBLE);
                if (!TextUtils.isEmpty(card.weather.image)) {
                    // Clearing the drawable before loading removes the previous card's image right
                    // away; with an empty image URL, whatever image was there is left in place.
                    weatherImage.setImageDrawable(null);
                    weatherImage.setImageUrl(card.weather.image, 17);
                }
                degreeText.setText(
                        getResources().getString(R.string.lp_brief_weather,
                                TemperatureUtils.toDisplayTemperature(card.weather.temperature)));
                degreeUnitText.setText(TemperatureUtils.useCelsius
                        ? R.string.hint_weather_temperature_C
                        : R.string.hint_weather_temperature_F);
                // The arrow and the briefing-weather click are set only in compact mode with the
                // flag on; otherwise the arrow is hidden, and briefWeather keeps any listener set
                // by an earlier bind.
                if (isCompact && ParticleAppUtils.isFlagEnabled()) {
                    Location location = new Location(card.fromId, card.localName);
                    if (arrowWeather != null && isCompact)
                        arrowWeather.setVisibility(VISIBLE);
                    briefWeather.setOnClickListener(new WeatherClickListener(this, location, "local briefing weather icon"));
                } else {
                    if (arrowWeather != null)
                        arrowWeather.setVisibility(GONE);
                }
            }
        } else {
            if (homeLocationIcon != null)
                homeLocationIcon.setVisibility(GONE);

            if (isCompact) {
                dateView.setVisibility(VISIBLE);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives a 0–6 index into
                // weekDays, and negatives are clamped to 0. MONTH is already 0-based, e.g. Tuesday
                // 5 March gives weekDays[2], monthNames[2] and 5.
                int dayIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                dateView.setText(
                        new StringBuilder()
                                .append(DateFormatUtils.weekDays[dayIndex < 0 ? 0 : dayIndex])
                                .append(", ")
                                .append(DateFormatUtils.monthNames[calendar.get(Calendar.MONTH)])
                                .append(" ")
                                .append(calendar.get(Calendar.DATE))
                                .toString());
            }
            // Same view as degreeUnitText, found again by its id.
            findViewById(R.id.weather_degree_unit).setVisibility(View.GONE);

            Location location = AppSettingsManager.getInstance().currentLocation;
            // With the setting on and a known current location, the compact header shows the
            // locality and the full header shows the full name; otherwise the choose-city hint and
            // the no-location icon are shown.
            if (WebUtilsKt.getIntOr("profile1_picked_Location", 1) != 0 && location != null) {
                if (briefDesc != null) briefDesc.setText(isCompact ? location.locality : location.name);
                if (noLocationIcon != null) noLocationIcon.setVisibility(GONE);
            } else {
                if (briefDesc != null) briefDesc.setText(R.string.hint_choose_city);
                if (noLocationIcon != null) {
                    noLocationIcon.setVisibility(VISIBLE);
                    noLocationIcon.setImageResource(R.drawable.no_location_weather_img);
                    // The icon is drawn at 70% opacity in dark mode and fully opaque otherwise.
                    noLocationIcon.setAlpha(DarkModeUtils.isDarkMode() ? 0.7f : 1f);
                }
            }

            if (briefDesc != null)
                briefDesc.requestLayout();
            if (locationGroup != null)
                locationGroup.setOnClickListener(new LocationHeaderClickListener(this));

            weatherImage.setVisibility(GONE);

            if (locationAdd != null) {
                // In the fallback the add-location control is hidden in compact mode; in full mode
                // it is shown and gets a click listener.
                if (isCompact) {
                    locationAdd.setVisibility(GONE);
                } else {
                    locationAdd.setVisibility(VISIBLE);
                    locationAdd.setOnClickListener(new LocationHeaderClickListener(this));
                }
            }

            degreeText.setVisibility(GONE);
            degreeUnitText.setVisibility(GONE);
            if (arrowWeather != null)
                arrowWeather.setVisibility(GONE);
            if (weatherGroup != null)
                weatherGroup.setVisibility(GONE);
            if (degreeDivider != null) degreeDivider.setVisibility(GONE);
            if (degreeTv != null) degreeTv.setVisibility(GONE);
        }
    }

    /**
     * Only stores the listener; nothing in this class reads it after it is set.
     */
    public void setLocationListener(FeedListener locationListener) {
        this.locationListener = locationListener;
    }

}
