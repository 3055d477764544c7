/*
 * Shows a bottom-sheet share panel and carries out the chosen share. showShareDialog reports an
 * open event with type 0, builds four channels, inflates the panel with one row per channel, and
 * keeps the dialog in the static sheetDialog. Tapping a row calls onChannelClick. It picks a
 * ShareDialogHelper call or callSystemShareDialog based on the channel type, reports that type and
 * dismisses the sheet. callSystemShareDialog builds an ACTION_SEND intent and opens the system
 * chooser. The only shared state is the single static dialog reference, reached through the
 * singleton instance.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coui.appcompat.imageview.COUIRoundImageView;
import com.coui.appcompat.panel.COUIBottomSheetDialog;
import com.coui.appcompat.panel.COUIPanelContentLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.oplus.tips.libshare.data.ShareChannel;
import com.oplus.tips.libshare.data.ShareContentData;

import app.common.Logger;
import app.common.StatisticsUtils;
import app.text.TextStyleUtils;
import app.theme.ThemeStyles;
import app.ui.UiUtils;

import java.util.ArrayList;
import java.util.List;

public final class ShareManager {
    /**
     * The static click handlers reach dismissDialog through this single instance.
     */
    public static final ShareManager instance = new ShareManager();
    /**
     * Set by showShareDialog and cleared when the sheet is dismissed, by dismissDialog, the back
     * key or an outside tap. Each showShareDialog call overwrites the previous reference.
     */
    public static COUIBottomSheetDialog sheetDialog;

    public static final void onShareCloseClick(View view) {
        instance.dismissDialog();
        Logger.debug("ShareManager", "shareClose onclick");
    }

    public static final void onChannelClick(ShareChannel channel, Activity activity, ShareContentData shareContent, View v) {
        // A tap that UiUtils judges too soon after the previous one is dropped: nothing is shared,
        // reported or dismissed.
        if (UiUtils.isRapidClick()) {
            return;
        }
        // The types match those set in buildChannels. Any other type shares nothing, but it is
        // still reported and the sheet still closes.
        switch (channel.getType()) {
            case 2:
                ShareDialogHelper.instance.shareToChannel(activity, shareContent);
                break;
            case 1:
                ShareDialogHelper.instance.shareToApp(activity, shareContent, true);
                break;
            case 3:
                ShareDialogHelper.instance.shareToApp(activity, shareContent, false);
                break;
            case 4:
                String title = shareContent.getTitle();
                ShareDialogHelper shareDialogHelper = ShareDialogHelper.instance;
                String text = shareDialogHelper.getShareText(shareContent, 4);
                String suffix = shareDialogHelper.getShareSuffix(shareContent, 4);
                // No file path is passed, so the intent carries plain text. No location values are
                // given, so no anchor extras are added.
                callSystemShareDialog(activity, null, title, text, suffix);
                break;
        }
        // The report runs after the share call returns and uses the channel's own type, not the 0
        // sent when the sheet opened.
        StatisticsUtils.reportShareClick(activity, channel.getType(), shareContent.getDataId(), shareContent.getDataType(), shareContent.getTitle());
        instance.dismissDialog();
    }

    public final void dismissDialog() {
        if (sheetDialog != null) {
            sheetDialog.dismiss();
        }
        // Cleared here whenever the dialog's dismiss listener runs. That listener then finds a
        // reference that no longer matches and leaves it, so the field ends up null either way.
        sheetDialog = null;
    }

    /**
     * List order is the row order in the sheet, with types 1, 3, 2 and 4 in that order.
     */
    public final List<ShareChannel> buildChannels(Context context) {
        List<ShareChannel> channels = new ArrayList<>();
        String moreStr = context.getString(ShareString.moreName);
        channels.add(new ShareChannel(moreStr, ShareDrawable.moreIcon, 1));

        String linkStr = context.getString(ShareString.linkName);
        channels.add(new ShareChannel(linkStr, ShareDrawable.linkIcon, 3));

        String messageStr = context.getString(ShareString.messageName);
        channels.add(new ShareChannel(messageStr, ShareDrawable.messageIcon, 2));

        String systemStr = context.getString(ShareString.systemName);
        channels.add(new ShareChannel(systemStr, ShareDrawable.systemIcon, 4));
        return channels;
    }

    public final void shareDirect(Activity activity) {
        ShareDialogHelper.instance.shareDirect(activity);
    }

    public final void showShareDialog(Activity context, ShareContentData shareContent) {
        // Type 0 marks the sheet being opened, apart from the channel types 1 to 4.
        StatisticsUtils.reportShareClick(context, 0, shareContent.getDataId(), shareContent.getDataType(), shareContent.getTitle());
        List<ShareChannel> channels = buildChannels(context);
        sheetDialog = new COUIBottomSheetDialog(context, ThemeStyles.bottomSheetDialog);
        sheetDialog.setOnDismissListener(dialog -> {
            // Identity check: if a newer sheet has already replaced the field, dismissing this
            // older one must not clear the newer reference.
            if (sheetDialog == dialog) {
                sheetDialog = null;
            }
        });

        BottomSheetBehavior<FrameLayout> behavior = sheetDialog.getBehavior();
        if (behavior != null) {
            // With dragging turned off, the sheet ignores drag gestures, so it cannot be swiped
            // away.
            behavior.setDraggable(false);
        }

        // Inflated with no parent, so the layout root's width and height attributes are not
        // applied at inflation.
        View contentView = LayoutInflater.from(context).inflate(ShareLayout.shareDialog, null, false);
        if (sheetDialog != null) {
            sheetDialog.setContentView(contentView);
        }

        // Hiding the drag handle must not break the dialog; failures are only logged
        Throwable dragError;
        try {
            COUIPanelContentLayout dragLayout;
            if ((sheetDialog != null) && (dragLayout = sheetDialog.getDragableLinearLayout()) != null) {
                ImageView dragView = dragLayout.getDragView();
                if (dragView != null) {
                    // INVISIBLE, not GONE, keeps the handle's space, so the panel layout does not
                    // shift.
                    dragView.setVisibility(View.INVISIBLE);
                }
            }
            dragError = null;
        } catch (Throwable e) {
            dragError = e;
        }
        if (dragError != null) {
            Logger.error("ShareManager", "setDraggableVisibility failed:" + dragError.getMessage());
        }

        // Results are used without null checks, so the inflated layout must contain both the close
        // view and the channel container.
        TextView shareClose = contentView.findViewById(ShareId.shareClose);
        TextStyleUtils.applyStyle(shareClose);
        shareClose.setOnClickListener(view -> onShareCloseClick(view));

        LinearLayout shareChannel = contentView.findViewById(ShareId.shareChannel);
        // Clears any children the layout declares in the container, so it holds only the channel
        // rows added below.
        shareChannel.removeAllViews();

        for (ShareChannel channel : channels) {
            // Inflating with the container as parent but without attaching applies the container's
            // layout params. The row is added explicitly once its listener is set.
            View itemView = LayoutInflater.from(context).inflate(ShareLayout.channelItem, shareChannel, false);
            UiUtils.bindTouchFeedback(itemView);

            COUIRoundImageView icon = itemView.findViewById(ShareId.channelIcon);
            TextView name = itemView.findViewById(ShareId.channelName);

            icon.setImageResource(channel.getImgRes());
            name.setText(channel.getName());

            // Each lambda captures its own loop channel, so a tap reports the channel of the row
            // that was tapped.
            itemView.setOnClickListener(v -> onChannelClick(channel, context, shareContent, v));
            shareChannel.addView(itemView);
        }

        if (sheetDialog != null) {
            sheetDialog.show();
        }
    }

    public static final void callSystemShareDialog(Activity context, String filePath, String subject, String text, String suffix, int... location) {
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.addCategory("android.intent.category.DEFAULT");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra("android.intent.extra.SUBJECT", subject);
        // Null or empty text falls back to subject plus suffix. Example: subject "Tips" and suffix
        // " more" give "Tips more". Java string concatenation writes a null part as the word null.
        if (text == null || text.length() == 0) {
            text = subject + suffix;
        }
        shareIntent.putExtra("android.intent.extra.TEXT", text);
        // The same text goes into both the standard text extra and the sms_body extra.
        shareIntent.putExtra("sms_body", text);
        // Anchor extras are added only when exactly four numbers are passed, read in order as x,
        // y, width and height. Any other count, including none, adds nothing.
        if (location.length == 4) {
            shareIntent.putExtra("start_chooser_anchor_x", location[0]);
            shareIntent.putExtra("start_chooser_anchor_y", location[1]);
            shareIntent.putExtra("start_chooser_anchor_width", location[2]);
            shareIntent.putExtra("start_chooser_anchor_height", location[3]);
        }
        if ((filePath != null) && (filePath.length() != 0)) {
            shareIntent.putExtra("android.intent.extra.STREAM", Uri.parse("file://" + filePath));
            shareIntent.setType("image/*");
        } else {
            shareIntent.setType("text/plain");
        }
        Throwable throwable;
        try {
            // Any failure to open the chooser is logged and swallowed, so the caller gets no
            // signal.
            context.startActivity(Intent.createChooser(shareIntent, context.getString(ShareString.chooserTitle)));
            throwable = null;
        } catch (Throwable e) {
            throwable = e;
        }
        if (throwable != null) {
            Logger.error("ShareManager", "callSystemShareDialog, error : " + throwable.getMessage());
        }
    }

}
