/*
 * Reports whether a version is no newer than the major.minor of a constraint version. Both strings
 * are parsed leniently.
 */
package co.belvirex.commondomain.usecases

import co.belvirex.commondomain.interfaces.GetVersionSupportUseCaseInterface
import io.github.z4kn4fein.semver.toVersion
import io.github.z4kn4fein.semver.constraints.satisfiedBy
import io.github.z4kn4fein.semver.constraints.toConstraint
import javax.inject.Inject

class GetVersionSupportUseCase @Inject constructor() : GetVersionSupportUseCaseInterface {

    override operator fun invoke(version: String, constraintVersion: String): Boolean {
        // An empty version returns false without parsing; parse errors from other strings are not
        // caught here.
        if (version.isEmpty()) {
            return false
        }

        val constraintVersionParsed = constraintVersion.toVersion(strict = false)
        // The constraint's patch is dropped: "2.5.9" gives "<= 2.5".
        val constraintString = "<= ${constraintVersionParsed.major}.${constraintVersionParsed.minor}"
        return constraintString.toConstraint() satisfiedBy version.toVersion(strict = false)
    }
}
