/*
 * Groups one MutableLiveData per time unit plus a finished flag; each starts with no value until
 * something sets it, so observers must handle null.
 */
package co.belvirex.app.utils.pokos

import androidx.lifecycle.MutableLiveData

data class CountdownTimerData(
    val seconds: MutableLiveData<Long> = MutableLiveData(),
    val minutes: MutableLiveData<Long> = MutableLiveData(),
    val hours: MutableLiveData<Long> = MutableLiveData(),
    val days: MutableLiveData<Long> = MutableLiveData(),
    val hasFinished: MutableLiveData<Boolean> = MutableLiveData(),
)
