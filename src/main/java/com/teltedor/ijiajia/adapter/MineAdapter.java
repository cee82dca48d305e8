/*
 * Builds an account screen from InfoItem rows. Each item's getItemType picks one of three row
 * kinds: 1 is a header with avatar and name, 2 is a settings row, 3 is a footer with logout. The
 * header and footer change with login state. A settings row's AccountItem type decides which of
 * its title, hint, avatar, arrow and switch are visible. Header areas and logout report to
 * viewClickListener with the clicked view. Settings rows report to itemClickListener with their
 * InfoItem, and switches report to switchListener with the new state.
 */
package com.teltedor.ijiajia.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.model.AccountItem;
import com.teltedor.ijiajia.model.InfoItem;
import com.teltedor.ijiajia.model.UserInfo;
import com.teltedor.ijiajia.view.CircleImageView;

import java.util.List;

public class MineAdapter extends BaseListAdapter<InfoItem> {

    /**
     * Receives only the checked state, not which row's switch changed; set through
     * setSwitchListener.
     */
    public SwitchListener switchListener;

    public MineAdapter(List<InfoItem> items) {
        super(items);
    }

    // 1: 头部，2: 条目，3: 底部
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any viewType other than 1, 2 or 3.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.info_header, parent, false);
                holder = new HeaderHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.buttoninfo_item, parent, false);
                holder = new ItemHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.info_footer, parent, false);
                holder = new LogoutHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the item itself, so the order of the list decides where the
        // header and footer appear.
        return items.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each holder kind reads a different part of InfoItem. ItemHolder uses getAccountItem();
        // the header and footer use isLoggedIn() and getUserInfo().
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            // A type-2 row must carry a non-null AccountItem, because its type is read on the next
            // line.
            AccountItem item = items.get(position).getAccountItem();
            // The title is shown for every listed type. 1 shows the title only, 2 adds the hint, 3
            // the avatar, 4 the arrow, 5 the hint and arrow, 6 the avatar and arrow, and 7 the
            // switch. Each case sets all five views, so nothing carries over from a recycled row.
            switch (item.getType()) {
                case 1:
                    itemHolder.titleText.setVisibility(View.VISIBLE);
                    itemHolder.avatarImage.setVisibility(View.GONE);
                    itemHolder.hintText.setVisibility(View.GONE);
                    itemHolder.nextIcon.setVisibility(View.GONE);
                    itemHolder.switchView.setVisibility(View.GONE);
                    break;
                case 2:
                    itemHolder.titleText.setVisibility(View.VISIBLE);
                    itemHolder.avatarImage.setVisibility(View.GONE);
                    itemHolder.hintText.setVisibility(View.VISIBLE);
                    itemHolder.nextIcon.setVisibility(View.GONE);
                    itemHolder.switchView.setVisibility(View.GONE);
                    break;
                case 3:
                    itemHolder.titleText.setVisibility(View.VISIBLE);
                    itemHolder.avatarImage.setVisibility(View.VISIBLE);
                    itemHolder.hintText.setVisibility(View.GONE);
                    itemHolder.nextIcon.setVisibility(View.GONE);
                    itemHolder.switchView.setVisibility(View.GONE);
                    break;
                case 4:
                    itemHolder.titleText.setVisibility(View.VISIBLE);
                    itemHolder.avatarImage.setVisibility(View.GONE);
                    itemHolder.hintText.setVisibility(View.GONE);
                    itemHolder.nextIcon.setVisibility(View.VISIBLE);
                    itemHolder.switchView.setVisibility(View.GONE);
                    break;
                case 5:
                    itemHolder.titleText.setVisibility(View.VISIBLE);
                    itemHolder.avatarImage.setVisibility(View.GONE);
                    itemHolder.hintText.setVisibility(View.VISIBLE);
                    itemHolder.nextIcon.setVisibility(View.VISIBLE);
                    itemHolder.switchView.setVisibility(View.GONE);
                    break;
                case 6:
                    itemHolder.titleText.setVisibility(View.VISIBLE);
                    itemHolder.avatarImage.setVisibility(View.VISIBLE);
                    itemHolder.hintText.setVisibility(View.GONE);
                    itemHolder.nextIcon.setVisibility(View.VISIBLE);
                    itemHolder.switchView.setVisibility(View.GONE);
                    break;
                case 7:
                    itemHolder.titleText.setVisibility(View.VISIBLE);
                    itemHolder.avatarImage.setVisibility(View.GONE);
                    itemHolder.hintText.setVisibility(View.GONE);
                    itemHolder.nextIcon.setVisibility(View.GONE);
                    itemHolder.switchView.setVisibility(View.VISIBLE);
                    break;
                // Any other type leaves visibility as the holder's previous row set it.
                default:
                    break;
            }
            // The icon needs both the flag and a positive resource ID; a 0 ID hides it even when
            // hasIcon is true.
            if (item.hasIcon() && item.getIconRes() > 0) {
                itemHolder.icon.setVisibility(View.VISIBLE);
                itemHolder.icon.setImageResource(item.getIconRes());
            } else {
                itemHolder.icon.setVisibility(View.GONE);
            }
            // An empty title does not overwrite the text, so a recycled holder keeps the title
            // from its previous row; an empty hint clears the hint.
            if (!TextUtils.isEmpty(item.getTitle())) {
                itemHolder.titleText.setText(item.getTitle());
            }
            if (!TextUtils.isEmpty(item.getHint())) {
                itemHolder.hintText.setText(item.getHint());
            } else {
                itemHolder.hintText.setText("");
            }
            // A recycled bitmap cannot be drawn, so it falls back to the failure drawable just
            // like a null one.
            if (item.getAvatarBitmap() != null && !item.getAvatarBitmap().isRecycled()) {
                itemHolder.avatarImage.setImageBitmap(item.getAvatarBitmap());
            } else {
                itemHolder.avatarImage.setImageResource(R.drawable.icon_loading_failed);
            }
            // The listener is off while binding sets the state, so only the user's toggle reaches
            // switchListener.
            itemHolder.switchView.setOnCheckedChangeListener(null);
            itemHolder.switchView.setChecked(item.isSwitchOn());
            itemHolder.switchView.setOnCheckedChangeListener(new SwitchCheckListener(itemHolder, this));
            // The cast holds because itemRoot is the row view that RecyclerView itself lays out.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemHolder.itemRoot.getLayoutParams();
            // Full width. Height and top margin are set per row from the item, overriding the
            // layout file.
            params.width = RecyclerView.LayoutParams.MATCH_PARENT;
            params.height = item.getHeight();
            params.topMargin = item.getTopMargin();
            // Setting the params again makes the row lay out with the new height and margin.
            itemHolder.itemRoot.setLayoutParams(params);
        } else if (holder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            InfoItem headerItem = items.get(position);
            // When logged in, the avatar and nickname come from UserInfo. A null UserInfo leaves
            // both views as they were.
            if (headerItem.isLoggedIn()) {
                UserInfo photo = headerItem.getUserInfo();
                if (photo != null) {
                    Bitmap bitmap = photo.getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        headerHolder.avatarImage.setImageBitmap(bitmap);
                    } else {
                        headerHolder.avatarImage.setImageResource(R.mipmap.icon_avatar);
                    }
                    headerHolder.nameText.setText(photo.getNickName());
                }
            } else {
                // When logged out, the default avatar and a login prompt are shown.
                headerHolder.avatarImage.setImageResource(R.mipmap.icon_avatar);
                headerHolder.nameText.setText("点击登录");
            }
        } else if (holder instanceof LogoutHolder) {
            LogoutHolder footHolder = (LogoutHolder) holder;
            InfoItem footerItem = items.get(position);
            boolean isLoggedIn = footerItem.isLoggedIn();
            // GONE also removes the logout text's space, so a logged-out footer takes up no room
            // for it.
            footHolder.logoutText.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Listeners are attached at creation (the switch's again at each bind). They look up the row
     * when clicked, so the holder can be recycled without re-binding them.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        /**
         * Root of the row; at each bind it gets full width plus the item's height and top margin.
         */
        View itemRoot;
        ImageView icon;
        TextView titleText, hintText;
        CircleImageView avatarImage;
        SwitchCompat switchView;
        ImageView nextIcon;

        ItemHolder(View itemView) {
            super(itemView);
            itemRoot = itemView;
            icon = (ImageView) itemView.findViewById(R.id.buttoninfo_item_icon_ig);
            titleText = (TextView) itemView.findViewById(R.id.buttoninfo_item_text_tv);
            hintText = (TextView) itemView.findViewById(R.id.buttoninfo_item_hint_tv);
            avatarImage = (CircleImageView) itemView.findViewById(R.id.buttoninfo_item_bitmap_ig);
            switchView = (SwitchCompat) itemView.findViewById(R.id.buttoninfo_item_switch_sc);
            nextIcon = (ImageView) itemView.findViewById(R.id.buttoninfo_item_next_ig);
            itemView.setClickable(true);
            itemView.setOnClickListener(new ItemHolderClickListener(this, MineAdapter.this));
            // This listener is replaced at each bind, right after the checked state is set.
            switchView.setOnCheckedChangeListener(new SwitchCheckListener(this, MineAdapter.this));
        }
    }

    class LogoutHolder extends RecyclerView.ViewHolder {
        TextView logoutText;

        LogoutHolder(View itemView) {
            super(itemView);
            logoutText = (TextView) itemView.findViewById(R.id.info_logout_tv);
            logoutText.setOnClickListener(
                    new LogoutClickListener(this, MineAdapter.this));
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        LinearLayout userLayout;
        CircleImageView avatarImage;
        TextView nameText;
        RelativeLayout followLayout;
        RelativeLayout reservationLayout;

        HeaderHolder(View itemView) {
            super(itemView);
            userLayout = (LinearLayout) itemView.findViewById(R.id.info_user_ll);
            avatarImage = (CircleImageView) itemView.findViewById(R.id.info_avatar_iv);
            nameText = (TextView) itemView.findViewById(R.id.info_name_tv);
            followLayout = (RelativeLayout) itemView.findViewById(R.id.info_follow_rl);
            reservationLayout = (RelativeLayout) itemView.findViewById(R.id.info_reservation_rl);

            // All three header areas report to viewClickListener. The receiver can tell them apart
            // only by the clicked view.
            userLayout.setOnClickListener(
                    new HeaderUserClickListener(this, MineAdapter.this));
            followLayout.setOnClickListener(
                    new FollowClickListener(this, MineAdapter.this));
            reservationLayout.setOnClickListener(
                    new ReservationClickListener(this, MineAdapter.this));
        }
    }

    /**
     * Replaces any earlier listener; null stops forwarding of switch changes.
     */
    public void setSwitchListener(SwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    /**
     * Gets only the new checked state; there is no row position or item.
     */
    public interface SwitchListener {
        void onSwitchChanged(boolean isChecked);
    }
}
