/*
 * Binds a list of social media page items into a RecyclerView grid. Each holder inflates one
 * ImageItemBinding, and each bind fills it for that position. A bind loads the cover and platform
 * icon through HomePageUtils and sets the account and title text. It also installs a click
 * listener that passes the item's jump link, media type and icon to JumpUtils.jumpToSocialApp.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.oplus.tips.data.SocialMediaPageDataVOS;

import java.util.List;

import app.tips.utils.HomePageUtils;
import app.tips.utils.JumpUtils;
import app.ui.UiUtils;
import app.ui.binding.ImageItemBinding;

/**
 * The social media list page's grid: each creator's cover, platform icon, account and title, in
 * the same item as the home card's pair. A tap opens the creator in the platform's app.
 */
public final class SocialMediaAdapter extends RecyclerView.Adapter<SocialMediaAdapter.Holder> {
    private final Activity activity;
    /**
     * The list is kept as given, not copied, so a caller that changes it through getData must
     * notify the adapter. Every element must be a SocialMediaPageDataVOS, or the cast in
     * onBindViewHolder throws.
     */
    private final List data;

    public SocialMediaAdapter(Activity activity, List data) {
        this.activity = activity;
        this.data = data;
    }

    public List getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid shows nothing and onBindViewHolder is never
        // reached.
        return data == null ? 0 : data.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(ImageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SocialMediaPageDataVOS item = (SocialMediaPageDataVOS) data.get(position);
        ImageItemBinding binding = holder.binding;
        HomePageUtils.loadImage(activity, binding.cover, item.getCover());
        HomePageUtils.loadImage(activity, binding.typeIcon, item.getTypeIcon());
        binding.accountText.setText(item.getSocialMediaAccount());
        binding.titleText.setText(item.getTitle());
        // The listener is replaced on every bind, so a recycled holder opens the item it now
        // shows. A tap is ignored whenever UiUtils.isRapidClick returns true.
        binding.getRoot().setOnClickListener(v -> {
            if (!UiUtils.isRapidClick()) {
                JumpUtils.jumpToSocialApp(activity, item.getJumpLink(), item.getSocialMediaType(), item.getTypeIcon());
            }
        });
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ImageItemBinding binding;

        Holder(ImageItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
