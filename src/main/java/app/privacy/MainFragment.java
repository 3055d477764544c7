/*
 * Hosts two tabs, a featured page and an all-category page, as child fragments in one container.
 * It switches between them from a bottom navigation bar or, on tablets, a side navigation rail.
 * Only one of the two panels is visible at a time, chosen by screen size when the view is created
 * and again on configuration changes on tablets. The shown tab's tag is kept in
 * currentFragmentTag, saved to the instance state and read back on restore to reselect the
 * matching item in both panels. Tab changes go through showFeatured or showAllCategory, which
 * reuse an existing child fragment before creating one and then call switchFragment.
 */
package app.privacy;

import app.insets.BaseFragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.common.FeatureUtils;
import app.common.Logger;
import app.common.StatisticsUtils;
import app.ui.ScreenUtils;
import app.ui.binding.NavigationRailBinding;

import com.google.android.material.navigation.NavigationBarView;

import app.ui.ColorResolver;

import app.theme.ColorRes;

import app.res.AnimRes;
import app.res.IdRes;

import kotlin.jvm.internal.Intrinsics;

public final class MainFragment extends BaseFragment {
	/**
	 * Holds "featured_tag" or "all_category_tag" once a tab has been shown. When it is null,
	 * syncNavSelection selects the featured item.
	 */
	public String currentFragmentTag;
	/**
	 * Cached child fragments. After recreation they start null and are found again by tag in the
	 * child fragment manager, which keeps restored fragments.
	 */
	public Fragment featuredFragment;
	public Fragment allCategoryFragment;
	public NavigationRailBinding binding;

	/**
	 * Always returns true, so the tapped item shows as selected; an id that matches neither tab is
	 * only logged.
	 */
	public static final boolean onBottomNavItemSelected(MainFragment fragment, MenuItem item) {
		Intrinsics.checkNotNullParameter(item, "item");

		int itemId = item.getItemId();
		if (itemId == IdRes.TAB_FEATURED) {
			fragment.showFeatured();
		} else if (itemId == IdRes.TAB_ALL_CATEGORY) {
			fragment.showAllCategory();
		} else {
			Logger.warn("MainFragment", "ignore tab click");
		}

		return true;
	}

	/**
	 * Same routing as the bottom bar, but attached to the rail only on tablets.
	 */
	public static final boolean onSideNavItemSelected(MainFragment fragment, MenuItem item) {
		Intrinsics.checkNotNullParameter(item, "item");

		int itemId = item.getItemId();
		if (itemId == IdRes.TAB_FEATURED) {
			fragment.showFeatured();
		} else if (itemId == IdRes.TAB_ALL_CATEGORY) {
			fragment.showAllCategory();
		} else {
			Logger.warn("MainFragment", "ignore tab click");
		}

		return true;
	}

	// Wide screens show the side navigation rail, other screens the bottom bar.
	public final void updatePanelVisibility() {
		if (ScreenUtils.isLargeScreen(this.requireActivity())) {
			if (this.binding != null) {
				View navigationRail = this.binding.navigationRail;
				if (navigationRail != null) {
					navigationRail.setVisibility(View.VISIBLE);
				}
			}

			if (this.binding != null) {
				View bottomBar = this.binding.bottomBar;
				if (bottomBar != null) {
					bottomBar.setVisibility(View.GONE);
				}
			}
		} else {
			if (this.binding != null) {
				View navigationRail = this.binding.navigationRail;
				if (navigationRail != null) {
					navigationRail.setVisibility(View.GONE);
				}
			}

			if (this.binding != null) {
				View bottomBar = this.binding.bottomBar;
				if (bottomBar != null) {
					bottomBar.setVisibility(View.VISIBLE);
				}
			}
		}

	}

	/**
	 * Full screen only on screens that ScreenUtils does not count as large.
	 */
	@Override
	public boolean isFullScreen() {
		return !ScreenUtils.isLargeScreen(this.requireActivity());
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Intrinsics.checkNotNullParameter(newConfig, "newConfig");
		super.onConfigurationChanged(newConfig);
		// Panels are chosen again only on tablets; on other devices the choice made in
		// onViewCreated stays.
		if (FeatureUtils.isTablet()) {
			this.updatePanelVisibility();
			this.syncNavSelection();
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		NavigationRailBinding inflated = NavigationRailBinding.inflate(inflater, container, false);
		this.binding = inflated;
		// binding keeps the inflated layout; the panel and navigation methods check it for null
		// before each use.
		return inflated != null ? inflated.getRoot() : null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		Intrinsics.checkNotNullParameter(outState, "outState");
		super.onSaveInstanceState(outState);
		// Saved so that onViewStateRestored can reselect the right tab in the navigation panels.
		outState.putString("current_fragment_tag", this.currentFragmentTag);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		// With a saved state, the child fragment manager brings back the tab fragments itself, so
		// the featured tab is shown here only on a fresh start.
		if (savedInstanceState == null) {
			this.showFeatured();
		}

		this.updatePanelVisibility();
		if (this.binding != null) {
			NavigationBarView bottomNavigation = this.binding.bottomNavigation;
			if (bottomNavigation != null) {
				bottomNavigation.setOnItemSelectedListener(item -> onBottomNavItemSelected(this, item));
			}
		}

		if (FeatureUtils.isTablet()) {
			if (this.binding != null) {
				NavigationBarView navigationRail = this.binding.navigationRail;
				if (navigationRail != null) {
					navigationRail.setOnItemSelectedListener(item -> onSideNavItemSelected(this, item));
				}
			}
		}

		Activity activity = this.getActivity();
		if (activity != null) {
			activity.getWindow().setNavigationBarColor(ColorResolver.getColor(this.getContext(), ColorRes.NAVIGATION_BAR_BACKGROUND));
		}

	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		if (savedInstanceState != null) {
			this.currentFragmentTag = savedInstanceState.getString("current_fragment_tag");
			this.syncNavSelection();
		}
	}

	@Override
	public ViewGroup getInsetTarget() {
		// Insets go to whichever panel updatePanelVisibility shows for the same screen size; the
		// result is null if the view is not created.
		boolean isWide = ScreenUtils.isLargeScreen(this.requireActivity());
		ViewGroup group = null;
		if (isWide) {
			if (this.binding != null) {
				group = this.binding.navigationRail;
			}
		} else if (this.binding != null) {
			group = this.binding.bottomBar;
		}
		return group;
	}

	public final void showAllCategory() {
		if (this.allCategoryFragment == null) {
			this.allCategoryFragment = this.getChildFragmentManager().findFragmentByTag("all_category_tag");
			if (this.allCategoryFragment == null) {
				this.allCategoryFragment = new AllCategoryFragment();
			}
		}

		// Example: from the featured tab, the all-category fragment slides in from the right and
		// featuredFragment is hidden. The page visit is reported even when switchFragment returns
		// early because the tab is already visible.
		this.switchFragment(this.allCategoryFragment, this.featuredFragment, "all_category_tag", true);
		this.currentFragmentTag = "all_category_tag";
		StatisticsUtils.reportPageVisit(this.requireActivity(), "1", null);
	}

	public final void showFeatured() {
		if (this.featuredFragment == null) {
			// Looking up the tag first keeps a restored fragment from sitting beside a second new
			// instance in the same container.
			this.featuredFragment = this.getChildFragmentManager().findFragmentByTag("featured_tag");
			if (this.featuredFragment == null) {
				this.featuredFragment = new HotTipsFragment();
			}
		}

		this.switchFragment(this.featuredFragment, this.allCategoryFragment, "featured_tag", false);
		this.currentFragmentTag = "featured_tag";
		StatisticsUtils.reportPageVisit(this.requireActivity(), "0", null);
	}

	public final void syncNavSelection() {
		// Any tag other than "all_category_tag", null included, selects the featured item. Both
		// panels are updated, whether or not they are visible.
		if (Intrinsics.areEqual(this.currentFragmentTag, "all_category_tag")) {
			if (this.binding != null) {
				NavigationBarView bottomNavigation = this.binding.bottomNavigation;
				if (bottomNavigation != null) {
					bottomNavigation.setSelectedItemId(IdRes.TAB_ALL_CATEGORY);
				}
			}

			if (this.binding != null) {
				NavigationBarView navigationRail = this.binding.navigationRail;
				if (navigationRail != null) {
					navigationRail.setSelectedItemId(IdRes.TAB_ALL_CATEGORY);
				}
			}
		} else {
			if (this.binding != null) {
				NavigationBarView bottomNavigation = this.binding.bottomNavigation;
				if (bottomNavigation != null) {
					bottomNavigation.setSelectedItemId(IdRes.TAB_FEATURED);
				}
			}

			if (this.binding != null) {
				NavigationBarView navigationRail = this.binding.navigationRail;
				if (navigationRail != null) {
					navigationRail.setSelectedItemId(IdRes.TAB_FEATURED);
				}
			}
		}

	}

	public final void switchFragment(Fragment newFragment, Fragment oldFragment, String tag, boolean fromRight) {
		if (newFragment != null) {
			// Reselecting the visible tab does nothing: no animation and no transaction.
			if (newFragment.isVisible()) {
				return;
			}

			FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
			Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction(...)");
			// Slide direction follows the tab being opened; wide screens use their own animations.
			if (fromRight) {
				if (ScreenUtils.isLargeScreen(this.requireActivity())) {
					transaction.setCustomAnimations(AnimRes.ENTER_RIGHT_LARGE, AnimRes.EXIT_LEFT_LARGE);
				} else {
					transaction.setCustomAnimations(AnimRes.ENTER_RIGHT, AnimRes.EXIT_LEFT);
				}
			} else if (ScreenUtils.isLargeScreen(this.requireActivity())) {
				transaction.setCustomAnimations(AnimRes.ENTER_LEFT_LARGE, AnimRes.EXIT_RIGHT_LARGE);
			} else {
				transaction.setCustomAnimations(AnimRes.ENTER_LEFT, AnimRes.EXIT_RIGHT);
			}

			// A fragment is added with its tag the first time and is only shown and hidden
			// afterwards, so both tab fragments stay in the manager.
			if (!newFragment.isAdded()) {
				transaction.add(IdRes.FRAGMENT_CONTAINER, newFragment, tag);
			}

			transaction.show(newFragment);
			if (oldFragment != null) {
				transaction.hide(oldFragment);
			}

			transaction.commit();
			// Runs the commit at once, so the next switch already sees the fragment as added.
			this.getChildFragmentManager().executePendingTransactions();
		}
	}
}
