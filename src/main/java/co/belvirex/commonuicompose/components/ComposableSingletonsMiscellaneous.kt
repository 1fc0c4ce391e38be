/*
 * Holds ten composable lambdas as fields of one singleton object, so each is built once, when the
 * object is first accessed, and then reused. Each field passes a fixed integer key, the flag false
 * and a closure object to composableLambdaInstance. The result is then cast to a function taking a
 * Composer and an Int and returning Unit.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.runtime.Composer

object ComposableSingletonsMiscellaneous {
    /**
     * The integer key is the identity the Compose runtime sees for this lambda's group, so
     * changing it changes that identity.
     */
    internal val lambda_1 = androidx.compose.runtime.internal.composableLambdaInstance(-1601057155, false, ComposableSingletonsMiscellaneousKtClosure) as Function2<Composer, Int, Unit>

    internal val lambda_2 = androidx.compose.runtime.internal.composableLambdaInstance(-106529974, false, ComposableSingletonsMiscellaneousKtClosure3) as Function2<Composer, Int, Unit>

    internal val lambda_3 = androidx.compose.runtime.internal.composableLambdaInstance(-1054581940, false, ComposableSingletonsMiscellaneousKtClosure4) as Function2<Composer, Int, Unit>

    internal val lambda_4 = androidx.compose.runtime.internal.composableLambdaInstance(-1204622960, false, ComposableSingletonsMiscellaneousKtClosure5) as Function2<Composer, Int, Unit>

    internal val lambda_5 = androidx.compose.runtime.internal.composableLambdaInstance(-300395872, false, ComposableSingletonsMiscellaneousKtClosure6) as Function2<Composer, Int, Unit>

    internal val lambda_6 = androidx.compose.runtime.internal.composableLambdaInstance(228996639, false, ComposableSingletonsMiscellaneousKtClosure7) as Function2<Composer, Int, Unit>

    internal val lambda_7 = androidx.compose.runtime.internal.composableLambdaInstance(-386534060, false, ComposableSingletonsMiscellaneousKtClosure8) as Function2<Composer, Int, Unit>

    internal val lambda_8 = androidx.compose.runtime.internal.composableLambdaInstance(1834436427, false, ComposableSingletonsMiscellaneousKtClosure9) as Function2<Composer, Int, Unit>

    internal val lambda_9 = androidx.compose.runtime.internal.composableLambdaInstance(-1044307138, false, ComposableSingletonsMiscellaneousKtClosure10) as Function2<Composer, Int, Unit>

    /**
     * Field numbers and closure numbers do not line up. lambda_2 through lambda_9 wrap closures 3
     * through 10, and this last field wraps closure 2.
     */
    internal val lambda_10 = androidx.compose.runtime.internal.composableLambdaInstance(-314669447, false, ComposableSingletonsMiscellaneousKtClosure2) as Function2<Composer, Int, Unit>
}
