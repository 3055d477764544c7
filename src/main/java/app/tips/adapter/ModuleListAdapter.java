/*
 * Shows home modules from a LiveData-wrapped list, one module holder per item, each built on a
 * profile header binding. getItemCount and bindModule each read the LiveData's current value. A
 * null wrapper or data list therefore yields zero items, and binding does nothing in that case.
 * There is a single view type, so onCreateViewHolder ignores the type argument.
 */
package app.tips.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.tips.ModuleViewHolder;
import app.ui.binding.ProfileHeaderBinding;

import com.oplus.tips.data.DataWithFailReason;
import com.oplus.tips.data.HomeModuleData;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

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

    public void bindModule(ModuleViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (this.list != null) {
            DataWithFailReason data = (DataWithFailReason) this.list.getValue();
            if (data != null) {
                List list = (List) data.getData();
                if (list != null) {
                    HomeModuleData homeModuleData = (HomeModuleData) list.get(position);
                    // A null entry in the list is left unbound, so the holder keeps its previous
                    // content.
                    if (homeModuleData != null) {
                        // The holder receives the position along with the module data.
                        holder.bind(homeModuleData, position);
                    }
                }
            }
        }
    }

    @Override
    public ModuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ProfileHeaderBinding binding = ProfileHeaderBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ModuleViewHolder(this.activity, binding);
    }

    @Override
    public int getItemCount() {
        if (this.list != null) {
            DataWithFailReason data = (DataWithFailReason) this.list.getValue();
            if (data != null) {
                List list = (List) data.getData();
                if (list != null) {
                    return list.size();
                }
            }
        }
        // A missing wrapper or data list yields zero items.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ModuleViewHolder instances.
        bindModule((ModuleViewHolder) holder, position);
    }
}
