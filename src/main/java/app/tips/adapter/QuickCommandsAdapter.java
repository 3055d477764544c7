/*
 * Adapter for the quick-commands screen that shows title cards and tool cards from a raw list of
 * QuickCommandsListData, followed by one spacing footer. Each entry's own data type becomes its
 * view type, and 7 is reserved for the footer slot at index list.size(). onCreateViewHolder picks
 * the holder by view type, and onBindViewHolder then dispatches on the holder's class.
 */
package app.tips.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.DimenRes;
import app.resource.LayoutIds;
import app.tips.QuickCommandHolder;
import app.tips.QuickCommandItemHolder;
import app.tips.TextSpacingHolder;
import app.ui.binding.SimpleTextBinding;

import com.oplus.tips.data.QuickCommandsListData;

import java.util.List;

public final class QuickCommandsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    /**
     * Raw list whose entries are cast to QuickCommandsListData when their type is read and when
     * they are bound.
     */
    public final List list;

    public QuickCommandsAdapter(Activity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any type that is neither the title type nor 7 becomes a tool card, so an entry with some
        // other data type still gets a QuickCommandItemHolder.
        if (viewType != QuickCommandsListData.DATATYPE_TITLE) {
            if (viewType != 7) {
                View view = inflater.inflate(LayoutIds.quick_commands_item_tool_card, parent, false);
                holder = new QuickCommandItemHolder(this.activity, view);
            } else {
                SimpleTextBinding binding = SimpleTextBinding.inflate(inflater, parent, false);
                holder = new TextSpacingHolder(binding);
            }
        } else {
            View view = inflater.inflate(LayoutIds.quick_commands_item_title_card, parent, false);
            holder = new QuickCommandHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // One extra trailing spacing item when there is any data
        return this.list.isEmpty() ? 0 : this.list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Index list.size() is the footer; for example, with 3 entries, positions 0 to 2 return
        // their data type and position 3 returns 7.
        return position == this.list.size() ? 7 : ((QuickCommandsListData) this.list.get(position)).getDataType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Title and tool holders bind the entry at this position, while the footer holder only
        // gets equal top and bottom margins.
        if (holder instanceof QuickCommandItemHolder) {
            ((QuickCommandItemHolder) holder).bind((QuickCommandsListData) this.list.get(position));
        } else if (holder instanceof QuickCommandHolder) {
            ((QuickCommandHolder) holder).bind((QuickCommandsListData) this.list.get(position));
        } else if (holder instanceof TextSpacingHolder) {
            ((TextSpacingHolder) holder).setVerticalMargins(DimenRes.quick_commands_footer_margin, DimenRes.quick_commands_footer_margin);
        }
    }
}
