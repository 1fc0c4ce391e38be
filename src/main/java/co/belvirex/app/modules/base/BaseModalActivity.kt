package co.belvirex.app.modules.base

open class BaseModalActivity : BaseToolbarActivity()
