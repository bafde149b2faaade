/*
 * Handles a debounced tap on one item of the owner's grouped asset allocation list. It clears a
 * static flag on AssetAllocationFragment2 and shows the owner's progress bar. It then copies the
 * tapped item's appreciate id into the owner and rebuilds the owner's company id list and array so
 * they hold just that id. Finally it calls applyRates(null). The group and item indices are fixed
 * when the listener is built, so each click reads whatever goldPortfolioDetailsResponse holds at
 * that moment.
 */
package com.talvaren.android.activity.goal.create_goal;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener2;

public final class PortfolioItemClickListener extends DebouncedClickListener2 {
  final AssetAllocationFragment2 owner;
  /**
   * Positions of the tapped item: groupIndex selects the asset allocation entry and itemIndex
   * selects the detail within it.
   */
  final int groupIndex,itemIndex;

  public PortfolioItemClickListener(
      AssetAllocationFragment2 owner, int groupIndex, int itemIndex) {
    this.owner = owner;
    this.groupIndex = groupIndex;
    this.itemIndex = itemIndex;
  }

  @Override
  public void onSafeClick(View v) {
    AssetAllocationFragment2.apiCall = false;
    owner.progress_bar.setVisibility(View.VISIBLE);

    // When the group has no details, or the item's id is null, owner.appreciate_id keeps its
    // previous value.
    if (owner.goldPortfolioDetailsResponse.getData().getAssetAllocation().get(groupIndex).getDetails() != null) {
      if (owner.goldPortfolioDetailsResponse.getData().getAssetAllocation().get(groupIndex).getDetails().get(itemIndex).getAppreciateId()
          != null) {
        owner.appreciate_id =
            owner
                .goldPortfolioDetailsResponse
                .getData()
                .getAssetAllocation()
                .get(groupIndex)
                .getDetails()
                .get(itemIndex)
                .getAppreciateId();
        String appreciate_id = owner.appreciate_id;
      }
    }    AssetAllocationFragment2.getCompanyId(owner).clear();
    // The list was just cleared, so after this block it holds at most one id: the tapped item's,
    // or none when details or the id is null.
    if (owner.goldPortfolioDetailsResponse.getData().getAssetAllocation().get(groupIndex).getDetails() != null) {
      if (owner.goldPortfolioDetailsResponse.getData().getAssetAllocation().get(groupIndex).getDetails().get(itemIndex).getAppreciateId()
          != null) {
        AssetAllocationFragment2.getCompanyId(owner).add(
            owner
                .goldPortfolioDetailsResponse
                .getData()
                .getAssetAllocation()
                .get(groupIndex)
                .getDetails()
                .get(itemIndex)
                .getAppreciateId());
      }
    }
        // The array is sized to the list before toArray, so toArray fills this same array: one id
        // gives a length-1 array, no id a length-0 array.
        AssetAllocationFragment2.setCompanyIdArray(owner, new String[ AssetAllocationFragment2.getCompanyId(owner).size()]);

    AssetAllocationFragment2.setCompanyIdArray(owner,
        AssetAllocationFragment2.getCompanyId(owner).toArray(AssetAllocationFragment2.getCompanyIdArray(owner)));

    owner.applyRates(null);
  }
}
