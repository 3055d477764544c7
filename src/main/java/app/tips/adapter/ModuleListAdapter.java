package app.tips.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.tips.ModuleViewHolder;
import app.ui.binding.ProfileHeaderBinding;

import com.oplus.tips.data.DataWithFailReason;
import com.oplus.tips.data.HomeModuleData;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Shows one module row per entry of the list held by the LiveData. Each call reads the current
 * value rather than a kept copy.
 */
public final class ModuleListAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final MutableLiveData list;

    public ModuleListAdapter(Activity activity, MutableLiveData list) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(list, "list");
        this.activity = activity;
        this.list = list;
    }

    /**
     * A missing value, a missing data list or a null entry binds nothing and leaves the holder as
     * it was. The position must be below getItemCount, or list.get throws.
     */
    public void bindModule(ModuleViewHolder moduleViewHolder, int i) {
        Intrinsics.checkNotNullParameter(moduleViewHolder, "holder");
        LiveData liveData = this.list;
        if (liveData != null) {
            DataWithFailReason data = (DataWithFailReason) liveData.getValue();
            if (data != null) {
                List list = (List) data.getData();
                if (list != null) {
                    HomeModuleData homeModuleData = (HomeModuleData) list.get(i);
                    if (homeModuleData != null) {
                        moduleViewHolder.bind(homeModuleData, i);
                    }
                }
            }
        }
    }

    @Override
    public ModuleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        Activity activity = this.activity;
        // Every row uses the same layout, so the view type is ignored.
        ProfileHeaderBinding inflate = ProfileHeaderBinding.inflate(inflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new ModuleViewHolder(activity, inflate);
    }

    @Override
    public int getItemCount() {
        // Zero when the LiveData has no value or the value has no data list.
        LiveData liveData = this.list;
        if (liveData != null) {
            DataWithFailReason data = (DataWithFailReason) liveData.getValue();
            if (data != null) {
                List list = (List) data.getData();
                if (list != null) {
                    return list.size();
                }
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindModule((ModuleViewHolder) viewHolder, i);
    }
}
