/*
 * Subclass of TipsWebActivity that adds no members of its own.
 */
package com.oplus.tips.activity;

public final class RelatedRecommendActivity extends TipsWebActivity {

}
