/*
 * Holds one shared instance per composable lambda body used by Header, built once when the object
 * is first accessed, so every composition receives the same lambda object instead of a fresh one
 * on each recomposition. Each field wraps a closure with composableLambdaInstance, passing a fixed
 * integer group key and false for tracking. Twenty-four of the fields take a ColumnScope receiver
 * plus the Composer and the changed-flags Int, and the other two take only Composer and Int.
 * Fields are listed in string order of their names, so lambda_10 comes before lambda_2.
 */
package co.belvirex.commonuicompose.components.internal

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda instances used by Header; the first argument of each is its group key.
object ComposableSingletonsHeaderKt {
    /**
     * The group key must stay unique within this object, since Compose uses it to identify the
     * lambda's group; changing it drops any remembered state inside that group on the next
     * recomposition.
     */
    internal val lambda_1: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-600118200, false, ComposableSingletonsHeaderKtClosure) as Function3<ColumnScope, Composer, Int, Unit>
    /**
     * The cast checks only the Function3 interface at runtime because generic type arguments are
     * erased, so a mismatch between the closure's parameters and the declared types would surface
     * only when the lambda is invoked.
     */
    internal val lambda_10: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-368382716, false, ComposableSingletonsHeaderKtClosure2) as Function3<ColumnScope, Composer, Int, Unit>
    internal val lambda_11: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-1089302138, false, ComposableSingletonsHeaderKtClosure3) as Function3<ColumnScope, Composer, Int, Unit>
    internal val lambda_12: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-1810221560, false, ComposableSingletonsHeaderKtClosure4) as Function3<ColumnScope, Composer, Int, Unit>
    /**
     * Unlike most of its neighbours, this one is typed as Function2 with no ColumnScope receiver,
     * so it fits a plain content slot rather than a column-scoped one.
     */
    internal val lambda_13: Function2<Composer, Int, Unit> = composableLambdaInstance(2083016999, false, ComposableSingletonsHeaderKtClosure5) as Function2<Composer, Int, Unit>
    internal val lambda_14: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(507721653, false, ComposableSingletonsHeaderKtClosure6) as Function3<ColumnScope, Composer, Int, Unit>
    internal val lambda_15: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-1737729682, false, ComposableSingletonsHeaderKtClosure7) as Function3<ColumnScope, Composer, Int, Unit>
    internal val lambda_16: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-803528847, false, ComposableSingletonsHeaderKtClosure8) as Function3<ColumnScope, Composer, Int, Unit>
    internal val lambda_17: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-339524370, false, ComposableSingletonsHeaderKtClosure9) as Function3<ColumnScope, Composer, Int, Unit>
    internal val lambda_18: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(1405595634, false, ComposableSingletonsHeaderKtClosure10) as Function3<ColumnScope, Composer, Int, Unit>
    internal val lambda_19: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(1869600111, false, ComposableSingletonsHeaderKtClosure11) as Function3<ColumnScope, Composer, Int, Unit>
    /**
     * Initialization follows declaration order, so lambda_2 is built after lambda_19; no
     * initializer here reads another field of this object, so the order has no effect on the
     * values.
     */
    internal val lambda_2: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-182810239, false, ComposableSingletonsHeaderKtClosure12) as Function3<ColumnScope, Composer, Int, Unit>
    internal val lambda_20: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(594676465, false, ComposableSingletonsHeaderKtClosure13) as Function3<ColumnScope, Composer, Int, Unit>
    internal val lambda_21: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-1491166350, false, ComposableSingletonsHeaderKtClosure14) as Function3<ColumnScope, Composer, Int, Unit>
    internal val lambda_22: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(1528877300, false, ComposableSingletonsHeaderKtClosure15) as Function3<ColumnScope, Composer, Int, Unit>
    internal val lambda_23: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(1992881777, false, ComposableSingletonsHeaderKtClosure16) as Function3<ColumnScope, Composer, Int, Unit>
    internal val lambda_24: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(717958131, false, ComposableSingletonsHeaderKtClosure17) as Function3<ColumnScope, Composer, Int, Unit>
    internal val lambda_25: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-556965515, false, ComposableSingletonsHeaderKtClosure18) as Function3<ColumnScope, Composer, Int, Unit>
    /**
     * This is the second of the two Function2 instances, and its call site must invoke it with
     * only a Composer and an Int.
     */
    internal val lambda_26: Function2<Composer, Int, Unit> = composableLambdaInstance(-181672940, false, ComposableSingletonsHeaderKtClosure19) as Function2<Composer, Int, Unit>
    internal val lambda_3: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-1944021500, false, ComposableSingletonsHeaderKtClosure20) as Function3<ColumnScope, Composer, Int, Unit>
    internal val lambda_4: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-1542474495, false, ComposableSingletonsHeaderKtClosure21) as Function3<ColumnScope, Composer, Int, Unit>
    internal val lambda_5: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(1310653957, false, ComposableSingletonsHeaderKtClosure22) as Function3<ColumnScope, Composer, Int, Unit>
    internal val lambda_6: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(1712200962, false, ComposableSingletonsHeaderKtClosure23) as Function3<ColumnScope, Composer, Int, Unit>
    internal val lambda_7: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(991281540, false, ComposableSingletonsHeaderKtClosure24) as Function3<ColumnScope, Composer, Int, Unit>
    internal val lambda_8: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-49010299, false, ComposableSingletonsHeaderKtClosure25) as Function3<ColumnScope, Composer, Int, Unit>
    /**
     * Each field is a val in an object, so each instance is created once during class
     * initialization and never reassigned; no later block update needs to invalidate callers,
     * which fits the tracked flag being false.
     */
    internal val lambda_9: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-769929721, false, ComposableSingletonsHeaderKtClosure26) as Function3<ColumnScope, Composer, Int, Unit>
}
