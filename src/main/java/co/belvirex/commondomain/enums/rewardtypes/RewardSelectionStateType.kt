package co.belvirex.commondomain.enums.rewardtypes

/**
 * Lists the three selection states a reward can be in.
 */
enum class RewardSelectionStateType {
    SELECTED,
    SELECTABLE,
    NOT_SELECTABLE
}
