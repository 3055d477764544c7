/*
 * Holds one quick-command row and shows title text taken from a QuickCommandsListData item.
 */
package app.tips;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oplus.tips.data.QuickCommandsListData;

import app.resources.TipsIds;

public final class QuickCommandHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;

    public QuickCommandHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(TipsIds.quickCommandTitle);
    }

    public final void bind(QuickCommandsListData quickCommandsListData) {
        Object data = quickCommandsListData.getData();
        // Only a String payload is shown. Any other type, or null, sets null, which TextView
        // displays as empty text, so a recycled row does not keep an old title.
        this.titleView.setText(data instanceof String ? (String) data : null);
    }
}
