/*
 * Holds the card list as LiveData, along with the preferences, the balance repository and the
 * navigator. loadRewardCard hands each card to LoadRewardCardLambda, which writes its progress
 * back through updateCard.
 */
package com.belvolio.membershipportal.ui.components.membershipcard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belvolio.membershipportal.data.core.PortalPreferences
import com.belvolio.membershipportal.data.memberrewards.BalanceRepository
import com.belvolio.membershipportal.ui.components.membershipcard.models.MembershipBenefitsState
import com.belvolio.membershipportal.ui.components.membershipcard.models.RewardCardView
import com.belvolio.membershipportal.ui.navigation.Navigator

class MembershipCardViewModel(
    val coreProvider: PortalPreferences,
    val memberRewardsRepository: BalanceRepository,
    val navigator: Navigator
) : ViewModel() {

    val cardState = MutableLiveData<MembershipBenefitsState>()

    /**
     * The list is nullable; while it is null, updateCard does nothing.
     */
    val rewardCards = MutableLiveData<List<RewardCardView>?>()

    suspend fun loadRewardCard(rewardCard: RewardCardView) = LoadRewardCardLambda(rewardCard, this)()

    /**
     * Copies the list, swaps in the card at the index of an equal element, and sets the copy, so
     * observers get a new list. If no element equals the card, indexOf returns -1 and removeAt
     * throws. Setting `value` must happen on the main thread.
     */
    fun updateCard(rewardCard: RewardCardView) {
        rewardCards.apply {
            value = value?.toMutableList()?.apply {
                val index = indexOf(rewardCard)
                removeAt(index)
                add(index, rewardCard)
            }
        }
    }
}
