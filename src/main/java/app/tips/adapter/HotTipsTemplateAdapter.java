/*
 * RecyclerView adapter that shows one row per card in the template's card list, every row inflated
 * from the same action-row binding. Both getItemCount and onBindViewHolder read the card list from
 * templateInfo on each call, so a null template or null list gives zero rows. Each created holder
 * is a ListTemplateViewHolder, which receives the whole template along with its own card.
 */
package app.tips.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.tips.ListTemplateViewHolder;
import app.ui.binding.ActionRowBinding;

import com.oplus.tips.data.HotTipsListTemplateInfo;
import com.oplus.tips.data.ListTemplatePageCards;

import java.util.List;

public final class HotTipsTemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Activity activity;

    public final HotTipsListTemplateInfo templateInfo;

    public HotTipsTemplateAdapter(Activity activity, HotTipsListTemplateInfo templateInfo) {
        this.activity = activity;
        this.templateInfo = templateInfo;
    }

    @Override
    public int getItemCount() {
        List<ListTemplatePageCards> list;
        // The assignment inside the condition reads the list only after templateInfo is known to
        // be non-null; either being null gives an empty adapter.
        if (this.templateInfo == null || (list = this.templateInfo.getListTemplatePageCardsList()) == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        List<ListTemplatePageCards> list;
        ListTemplatePageCards card;
        // Read from the holder's own context so the padding can follow the configuration that is
        // current at bind time.
        Configuration configuration = holder.itemView.getContext().getResources().getConfiguration();
        // A null card at this position returns early, so a reused holder keeps whatever it last
        // showed.
        if (this.templateInfo == null || (list = this.templateInfo.getListTemplatePageCardsList()) == null
                || (card = list.get(position)) == null) {
            return;
        }
        if (holder instanceof ListTemplateViewHolder) {
            ListTemplateViewHolder listTemplateViewHolder = (ListTemplateViewHolder) holder;
            listTemplateViewHolder.bind(this.templateInfo, card);
            // Padding is adjusted after binding, using the same template and the configuration
            // read above.
            listTemplateViewHolder.adjustPadding(this.templateInfo, configuration);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ActionRowBinding binding = ActionRowBinding.inflate(inflater, parent, false);
        return new ListTemplateViewHolder(this.activity, binding);
    }
}
