// Stand-in for the card vault client of the Shopify Mobile Buy SDK (com.shopify.buy3: CardClient, CreditCard,
// CardVaultResult), which no registry here serves; written from the app's calls. vault() POSTs the card as
// {"credit_card": {...}} to the vault server URL and hands back the token (field "id") of its answer.
package com.shopify.buy3

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

class CreditCard(
    val number: String,
    val firstName: String,
    val lastName: String,
    val expireMonth: String,
    val expireYear: String,
    val verificationCode: String?
)

sealed class CardVaultResult {
    class Success(val token: String) : CardVaultResult()
    class Failure(val exception: Exception) : CardVaultResult()
}

class CardClient {
    private val http = OkHttpClient()

    fun vault(creditCard: CreditCard, vaultServerUrl: String): CreditCardVaultCall {
        val card = JsonObject().apply {
            addProperty("number", creditCard.number)
            addProperty("first_name", creditCard.firstName)
            addProperty("last_name", creditCard.lastName)
            addProperty("month", creditCard.expireMonth)
            addProperty("year", creditCard.expireYear)
            addProperty("verification_value", creditCard.verificationCode)
        }
        val body = JsonObject().apply { add("credit_card", card) }.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        return CreditCardVaultCall(http.newCall(Request.Builder().url(vaultServerUrl).post(body).build()))
    }
}

class CreditCardVaultCall internal constructor(private val call: Call) {

    fun enqueue(callback: (CardVaultResult) -> Unit): CreditCardVaultCall {
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = callback(CardVaultResult.Failure(e))

            override fun onResponse(call: Call, response: Response) = callback(
                try {
                    response.use {
                        if (!it.isSuccessful) throw IOException("Card vault answered HTTP(${it.code}) ${it.message}")
                        CardVaultResult.Success(JsonParser.parseString(it.body!!.string()).asJsonObject.get("id").asString)
                    }
                } catch (e: Exception) {
                    CardVaultResult.Failure(e)
                }
            )
        })
        return this
    }
}
