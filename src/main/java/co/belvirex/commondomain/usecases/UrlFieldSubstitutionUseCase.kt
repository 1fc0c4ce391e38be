package co.belvirex.commondomain.usecases

import co.belvirex.commonandroid.extensions.strings.asSHA256
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import javax.inject.Inject

class UrlFieldSubstitutionUseCase @Inject constructor(
    private val userRepository: UserRepositoryInterface,
) {

	/**
	 * The email is substituted before hashing, so "{{#sha256}}{{email}}{{/sha256}}" becomes the
	 * hash of the user's email.
	 */
	operator fun invoke(url: String): String {
		var result = url
		result = substituteEmail(result)
		result = substituteSHA256(result)
		return result
	}

	private fun substituteEmail(text: String): String {
		return text.replace(emailToken, getUserEmail())
	}

	private fun substituteSHA256(text: String): String {
		// Text outside tokens is copied unchanged. An end token with no start token stays as
		// literal text. Empty input returns "".
		val result = StringBuilder()
		var searchStartIndex = 0
		
		while (searchStartIndex < text.length) {
			val hashStartIndex = text.indexOf(hashStartToken, searchStartIndex)
			
			if (hashStartIndex == -1) {
				// No more tokens found, append remaining text
				result.append(text.substring(searchStartIndex))
				break
			}
			
			// Append text before the token
			if (hashStartIndex > searchStartIndex) {
				result.append(text.substring(searchStartIndex, hashStartIndex))
			}
			
			// Find the matching hashEndToken
			val contentStartIndex = hashStartIndex + hashStartToken.length
			val hashEndIndex = text.indexOf(hashEndToken, contentStartIndex)
			
			// For an unclosed start token, everything after it is hashed and scanning stops.
			if (hashEndIndex == -1) {
				// No matching hashEndToken found, hash from contentStartIndex to end
                result.append(text.substring(contentStartIndex).asSHA256())
				break
			}
			
			// Extract the content between start and end tokens
			val contentToHash = text.substring(contentStartIndex, hashEndIndex)
			val hashedContent = contentToHash.asSHA256()
			result.append(hashedContent)
			
			// Move search index past the hashEndToken
			searchStartIndex = hashEndIndex + hashEndToken.length
		}
		
		return result.toString()
	}

	private fun getUserEmail(): String {
		// With no stored email, the token becomes "", and any hash wrapping it covers that empty
		// text.
		return userRepository.userEmail ?: ""
	}

	private companion object {
		const val emailToken = "{{email}}"
		const val hashStartToken = "{{#sha256}}"
		const val hashEndToken = "{{/sha256}}"
	}
}
