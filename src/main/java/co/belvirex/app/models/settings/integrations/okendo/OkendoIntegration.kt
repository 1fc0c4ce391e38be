package co.belvirex.app.models.settings.integrations.okendo

import co.belvirex.commondomain.integrations.Integration

/** The Okendo reviews integration of the app settings (read through the base fields). */
class OkendoIntegration : Integration()
