// Stand-in for country-picker-android's CountryPicker (com.mukesh.countrypicker, not served here): written from the
// app's calls (co.belvirex.app.MainViewModel). Countries are the ISO 3166 ones the platform knows (java.util.Locale).
// The stand-in has no flag art: every Country's flag is 0 (no drawable).
package com.mukesh.countrypicker

import android.content.Context
import androidx.annotation.DrawableRes
import java.util.Locale

class Country(@DrawableRes val flag: Int)

class CountryPicker private constructor() {

    /** The country of a two-letter ISO code (any case), or null for an unknown code. */
    fun getCountryByISO(countryIsoCode: String): Country? =
        Country(NO_FLAG).takeIf { countryIsoCode.uppercase(Locale.ROOT) in Locale.getISOCountries() }

    class Builder {
        fun with(context: Context): Builder = this

        fun build(): CountryPicker = CountryPicker()
    }

    private companion object {
        const val NO_FLAG = 0
    }
}
