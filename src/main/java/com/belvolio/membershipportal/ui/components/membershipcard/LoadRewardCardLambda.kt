/*
 * Loads one reward card's balance and reports each state change back through the view model's
 * updateCard. The card is first set to LOADING, then `getBalance` is awaited, and the result is
 * mapped to LOADED (with barcode and balance), EMPTY or ERROR.
 */
package com.belvolio.membershipportal.ui.components.membershipcard

import com.belvolio.membershipportal.data.memberrewards.models.BarcodeResult.Cancelled
import com.belvolio.membershipportal.data.memberrewards.models.BarcodeResult.Idle
import com.belvolio.membershipportal.data.memberrewards.models.BarcodeResult.Scanned
import com.belvolio.membershipportal.ui.components.membershipcard.models.RewardCardView

class LoadRewardCardLambda(val rewardCard: RewardCardView, private val viewModel: MembershipCardViewModel) {

    /**
     * Any state not in the list below, such as ERROR, goes on to a new fetch, so calling this
     * again on a failed card retries it.
     */
    suspend operator fun invoke() {
        // cards that are loading or already resolved are not fetched again
        if (rewardCard.state in
            listOf(
                RewardCardView.RewardCardState.LOADING,
                RewardCardView.RewardCardState.LOADED,
                RewardCardView.RewardCardState.EMPTY
            )) {
            return
        }

        // This is published before the suspending call, so the loading view shows while
        // `getBalance` runs.
        viewModel.updateCard(rewardCard.copy(state = RewardCardView.RewardCardState.LOADING))

        // Every branch copies the card that was passed in, not the LOADING copy, so only state,
        // barcode and balance change. Idle is treated as a failure and Cancelled as a card with
        // nothing to show.
        when (val result = viewModel.memberRewardsRepository.getBalance(rewardCard.accountId)) {
            is Scanned -> {
                viewModel.updateCard(
                    rewardCard.copy(
                        state = RewardCardView.RewardCardState.LOADED,
                        barcode = result.barcode,
                        balance = result.amount
                    )
                )
            }

            Cancelled -> {
                viewModel.updateCard(rewardCard.copy(state = RewardCardView.RewardCardState.EMPTY))
            }

            Idle -> {
                viewModel.updateCard(rewardCard.copy(state = RewardCardView.RewardCardState.ERROR))
            }
        }
    }
}
