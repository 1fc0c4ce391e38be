// Stand-in for the Cordial SDK's contact attribute value (the SDK is not served here; the package keeps the app's
// import, com.cordial.feature.evvirex...): written from co.belvirex.app.utils.analytics.CordialAnalyticsManager.
package com.cordial.feature.evvirex.model.attributes

class StringValue(value: String)
