// Stand-in for country-picker-android's CountryPicker (com.mukesh.countrypicker, not served here): written from the
// app's calls (co.belvirex.app.MainViewModel). Countries are the ISO 3166 ones the platform knows (java.util.Locale),
// named in the language of the context given to the builder. The stand-in has no flag art: every Country's flag is 0 (no drawable).
package com.mukesh.countrypicker

import android.content.Context
import androidx.annotation.DrawableRes
import java.util.Locale

data class Country(val code: String, val name: String, @DrawableRes val flag: Int)

class CountryPicker private constructor(private val context: Context?) {

    val allCountries: List<Country> by lazy {
        val language = context?.resources?.configuration?.locales?.get(0) ?: Locale.getDefault()
        Locale.getISOCountries().map { code -> Country(code, Locale("", code).getDisplayCountry(language), NO_FLAG) }
    }

    /** The country of a two-letter ISO code (any case), or null for an unknown code. */
    fun getCountryByISO(countryIsoCode: String): Country? =
        countryIsoCode.uppercase(Locale.ROOT).let { code -> allCountries.firstOrNull { it.code == code } }

    class Builder {
        private var context: Context? = null

        fun with(context: Context): Builder = apply { this.context = context }

        fun build(): CountryPicker = CountryPicker(context)
    }

    private companion object {
        const val NO_FLAG = 0
    }
}
