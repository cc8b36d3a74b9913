/*
 * Adapter that builds a BaseMenuBar's rows from a list of ActionItems. Each row keeps a
 * MenuViewHolder in its tag and takes its icon, title and click listener from the item's menuType.
 * Types 100, 101, 102 and 105 map to fixed home, back, more and refresh entries. Every other item
 * gets a built-in icon chosen by action type, target type and title keywords, or else an image
 * loaded from its iconUrl. Row listeners hold this adapter to reach the menu bar and the activity.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.BaseMenuBar;

import java.util.ArrayList;

public final class MenuAdapter extends BaseAdapter {

    /**
     * Package-visible so the row listeners can hide the menu or reach its callback.
     */
    final BaseMenuBar menuBar;
    private ArrayList items;
    private LayoutInflater inflater;
    /**
     * Serves as the context for the inflater and the keyword strings, and as the start of
     * navigation intents.
     */
    BaseActivity activity;
    String sourceName;

    public MenuAdapter(BaseMenuBar bar, BaseActivity baseActivity, ArrayList arrayList, String str) {
        this.menuBar = bar;
        this.activity = baseActivity;
        this.items = arrayList;
        this.sourceName = str;
        // "layout_inflater" is Context.LAYOUT_INFLATER_SERVICE; the inflater is fetched once and
        // reused for every new row.
        this.inflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int i) {
        return this.items.get(i);
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        ActionItem item = (ActionItem) this.items.get(i);
        // A null entry gets no binding, and the given convertView is returned untouched.
        if (item == null) {
            return view;
        }
        MenuViewHolder menuViewHolder;
        // A recycled view is reused only when its tag is a MenuViewHolder. Otherwise menu_item is
        // inflated afresh, and its icon and text views are cached in a new holder.
        if (view == null || view.getTag() == null || !(view.getTag() instanceof MenuViewHolder)) {
            MenuViewHolder menuViewHolder2 = new MenuViewHolder(this);
            view = this.inflater.inflate(R.layout.menu_item, null);
            menuViewHolder2.icon = (ImageView) view.findViewById(R.id.list_icon);
            menuViewHolder2.title = (TextView) view.findViewById(R.id.list_text);
            view.setTag(menuViewHolder2);
            menuViewHolder = menuViewHolder2;
        } else {
            menuViewHolder = (MenuViewHolder) view.getTag();
        }
        // The four fixed types use built-in icon and string resources. Any other value falls to
        // default, which takes its look from the item itself.
        switch (item.menuType) {
            case 100:
                menuViewHolder.icon.setBackgroundResource(R.drawable.menu_icon_home);
                menuViewHolder.title.setText(this.menuBar.getResources().getString(R.string.menu_home));
                view.setOnClickListener(new MainNavigateListener(this));
                break;
            case 101:
                menuViewHolder.icon.setBackgroundResource(R.drawable.menu_icon_back);
                menuViewHolder.title.setText(this.menuBar.getResources().getString(R.string.menu_back));
                view.setOnClickListener(new MenuBackListener(this));
                break;
            case 102:
                menuViewHolder.icon.setBackgroundResource(R.drawable.menu_icon_more);
                menuViewHolder.title.setText(this.menuBar.getResources().getString(R.string.menu_more));
                view.setOnClickListener(new MenuSelectListener(this));
                break;
            case 105:
                menuViewHolder.icon.setBackgroundResource(R.drawable.menu_icon_refresh);
                menuViewHolder.title.setText(this.menuBar.getResources().getString(R.string.menu_refresh));
                view.setOnClickListener(new MenuRefreshListener(this));
                break;
            default:
                // Pick a built-in icon from the action type and the item's title
                int iconRes = 0;
                // Rules are tried in order and the first match wins. Keyword tests use indexOf on
                // the title against localized strings from the activity. For example, actionType
                // 500 with a title holding both the news and photo keywords gets the news icon,
                // because that test comes first. An exception here leaves iconRes at 0.
                try {
                    Context context = this.activity;
                    int targetType = item.targetType;
                    int actionType = item.actionType;
                    String itemTitle = item.title;
                    if (actionType == 401) {
                        iconRes = R.drawable.menu_icon_action401;
                    } else if (targetType == 5 && actionType == 1 && itemTitle.indexOf(context.getString(R.string.menu_key_search)) != -1) {
                        iconRes = R.drawable.menu_icon_search;
                    } else if (actionType == 500 && itemTitle.indexOf(context.getString(R.string.menu_key_news)) != -1) {
                        iconRes = R.drawable.menu_icon_news;
                    } else if (actionType == 500 && itemTitle.indexOf(context.getString(R.string.menu_key_photo)) != -1) {
                        iconRes = R.drawable.menu_icon_photo;
                    } else if (actionType == 800) {
                        iconRes = R.drawable.menu_icon_action800;
                    } else if (actionType == 500 && itemTitle.indexOf(context.getString(R.string.menu_key_video)) != -1) {
                        iconRes = R.drawable.menu_icon_video;
                    } else if (actionType == 500 && itemTitle.indexOf(context.getString(R.string.menu_key_product)) != -1) {
                        iconRes = R.drawable.menu_icon_product;
                    } else if (actionType == 500 && itemTitle.indexOf(context.getString(R.string.menu_key_event)) != -1) {
                        iconRes = R.drawable.menu_icon_event;
                    } else if (itemTitle.indexOf(context.getString(R.string.menu_key_about)) == -1
                            && itemTitle.indexOf(context.getString(R.string.menu_key_intro)) == -1) {
                        // Reached only when the title has neither the about nor the intro keyword;
                        // either keyword gives the about icon before contact, message and map are
                        // tried.
                        if (itemTitle.indexOf(context.getString(R.string.menu_key_contact)) != -1) {
                            iconRes = R.drawable.menu_icon_contact;
                        } else if (itemTitle.indexOf(context.getString(R.string.menu_key_message)) != -1) {
                            iconRes = R.drawable.menu_icon_message;
                        } else if (itemTitle.indexOf(context.getString(R.string.menu_key_map)) != -1) {
                            iconRes = R.drawable.menu_icon_map;
                        } else if (actionType == 500) {
                            iconRes = R.drawable.menu_icon_list;
                        } else {
                            iconRes = 0;
                        }
                    } else {
                        iconRes = R.drawable.menu_icon_about;
                    }
                } catch (Exception e) {
                }
                // An iconRes of 0, from no matching rule or from a swallowed exception, means no
                // built-in icon, so a non-empty iconUrl is loaded instead.
                if (iconRes != 0) {
                    menuViewHolder.icon.setBackgroundResource(iconRes);
                } else if (!item.iconUrl.equals("")) {
                    // The changed URL is written back to the item; a later bind replaces nothing,
                    // because "32x32" is already gone.
                    item.iconUrl = item.iconUrl.replace("32x32", "64x64");
                    BaseMenuBar.getImageLoader(this.menuBar).loadImage(this.activity, item.iconUrl, menuViewHolder.icon, null, 0, 0, null, 0);
                }
                // An empty or null title leaves the title view's current text in place.
                if (item.title != null && !item.title.equals("")) {
                    menuViewHolder.title.setText(item.title);
                }
                // Each bind attaches a new listener that holds this item, replacing the one left
                // on a recycled row.
                view.setOnClickListener(new MenuItemClickListener(this, item));
                break;
        }
        return view;
    }
}
