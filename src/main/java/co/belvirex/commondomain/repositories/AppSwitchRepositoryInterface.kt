package co.belvirex.commondomain.repositories

import co.belvirex.commondomain.themeoptions.Application

interface AppSwitchRepositoryInterface {
    val currentAppId: String?
    val applications: List<Application>
    val currentApplication: Application?

    fun switchApp(newAppId: String)
    fun isCurrentApp(appId: String): Boolean
}
