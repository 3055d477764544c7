/*
 * Inflates each view binding under the app theme and checks one view from each, so a layout that
 * lost a view its binding expects fails here. Views inside included layouts are reached through
 * the nested binding, such as secondItem.titleText. Most bindings are inflated against a
 * FrameLayout parent without attaching, which still gives them the parent's layout params. The
 * full-page bindings get a null parent, the activity bindings use the one-argument inflate, and
 * the scan card is bound to a view inflated separately.
 */
package app.ui.binding;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import com.oplus.tips.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    /** Each layout holds every view its binding looks up (bind throws on the first missing one). */
    @Test
    public void everyBindingInflatesItsLayout() {
        // The theme wrapper supplies the theme the layouts' attributes resolve against. A bare
        // application context may lack those attributes.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        FrameLayout parent = new FrameLayout(inflater.getContext());
        assertNotNull(SimpleTextBinding.inflate(inflater, parent, false).textTitle);
        assertNotNull(ProfileHeaderBinding.inflate(inflater, parent, false).avatar);
        assertNotNull(BouncePageBinding.inflate(inflater, null, false).topicListRecyclerView);
        assertNotNull(ItemPairBinding.inflate(inflater, parent, false).secondItem.titleText);
        assertNotNull(NavigationRailBinding.inflate(inflater, parent, false).bottomNavigation);
        assertNotNull(ActionRowBinding.inflate(inflater, parent, false).actionBtn);
        assertNotNull(ImageItemBinding.inflate(inflater, parent, false).typeIcon);
        assertNotNull(UpvoteCardBinding.inflate(inflater, parent, false).includedSection.description);
        assertNotNull(CardItemBinding.inflate(inflater, parent, false).upvoteView);
        assertNotNull(SearchPageBinding.inflate(inflater, null, false).searchBar);
        assertNotNull(CollapsingPageBinding.inflate(inflater, null, false).toolbar);
        assertNotNull(CardUpvoteBinding.inflate(inflater, parent, false).infoRow.title);
        assertNotNull(ListCardBinding.inflate(inflater, parent, false).quickCommand5.subtitleText);
        assertNotNull(ItemListBinding.inflate(inflater, parent, false).rowThree.listIcon);
        assertNotNull(DetailItemBinding.inflate(inflater, parent, false).tvSubtitle);
        assertNotNull(CardDetailBinding.inflate(inflater, parent, false).tvTitle);
        assertNotNull(ActivityVideoListBinding.inflate(inflater).pageStatusLayout);
        assertNotNull(ActivityCategoryTipsBinding.inflate(inflater).statusLayout);
        assertNotNull(QuickCommandsListBinding.inflate(inflater).shimmer.shimmerLayout);
        assertNotNull(ScanCardBinding.bind(inflater.inflate(R.layout.ui_scan_card, parent, false)).scanImage);
    }
}
