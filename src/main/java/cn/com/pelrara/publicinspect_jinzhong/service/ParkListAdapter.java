/*
 * Binds a list of ParkDetailBO to rows of the park_item layout, one row per park. Each row's name
 * gets an icon chosen from keywords found in the name. Tapping a row opens MapActivity at that
 * park's coordinates. A null list and an empty list both give zero rows.
 */
package cn.com.pelrara.publicinspect_jinzhong.service;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.generalsearch.MapActivity;

import java.util.List;

public class ParkListAdapter extends BaseAdapter {

    /**
     * Keyword groups for setParkNameIcon; a name containing any word of a group gets that group's
     * icon, tried in the order used there rather than the order declared here.
     */
    public static final String[] School =
    {"学校", "小学", "中学", "高中", "大学", "学院"};

    public static final String[] Market =
    {"商场", "商厦", "购物"};

    public static final String[] Hospital =
    {"医院"};

    public static final String[] Cinema =
    {"影院", "剧院"};

    public static final String[] House =
    {"小区", "家园", "社区"};

    public static final String[] Restroom =
    {"饭店", "酒店"};

    public static final String[] Sport =
    {"体育", "运动", "足球", "篮球"};

    public static final String[] Park =
    {"公园", "花园"};

    private List<ParkDetailBO> parks;

    private LayoutInflater inflater;

    Context context;

    public ParkListAdapter(Context context, List<ParkDetailBO> parks) {
        this.context = context;
        this.parks = parks;
    }

    /**
     * Null and empty both count as no data, so count, item and view lookups never touch a null
     * list.
     */
    private boolean hasNoParks() {
        return parks == null || parks.isEmpty();
    }

    @Override
    public int getCount() {
        return hasNoParks() ? 0 : parks.size();
    }

    @Override
    public Object getItem(int position) {
        // The position is not range-checked; ListView only asks for positions below getCount.
        return hasNoParks() ? null : parks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids follow position rather than the park itself when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View itemView = null;
        if (hasNoParks()) {
            // With no parks getCount is 0, so this null is normally never requested.
            return itemView;
        }
        final ParkDetailBO bo = parks.get(position);
        if (inflater == null) {
            // Created once, for the first row, from the context given to the constructor.
            inflater = LayoutInflater.from(context);
        }
        // A recycled view is reused; every text, the icon and the click listener are rewritten
        // below, so nothing from the previous park remains.
        itemView = view == null ? inflater.inflate(R.layout.park_item, null) : view;
        ViewGroup container = (ViewGroup) itemView.findViewById(R.id.m_view);
        TextView nameText = (TextView) itemView.findViewById(R.id.park_name_value_text);
        TextView totalText = (TextView) itemView.findViewById(R.id.park_total_value_text);
        TextView spaceText = (TextView) itemView.findViewById(R.id.park_space_value_text);
        TextView priceText = (TextView) itemView.findViewById(R.id.park_price_value_text);
        TextView addressText = (TextView) itemView.findViewById(R.id.park_address_value_text);
        TextView phoneText = (TextView) itemView.findViewById(R.id.park_phone_value_text);

        nameText.setText(bo.getParkName());
        setParkNameIcon(nameText);
        totalText.setText(Integer.toString(bo.getTotalCount()));
        // Negative free-space counts show as 0: -3 shows "0", 12 shows "12".
        spaceText.setText(Integer.toString(bo.getSpaceCount() > 0 ? bo.getSpaceCount() : 0));
        priceText.setText(bo.getRateInfo());
        addressText.setText(bo.getAddress());
        phoneText.setText(bo.getConsultTel());

        // The listener captures this row's park and is replaced on each bind, so a recycled row
        // opens the right coordinates.
        container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MapActivity.class);
                intent.putExtra("coordinateX", bo.getCoordinateX());
                intent.putExtra("coordinateY", bo.getCoordinateY());
                context.startActivity(intent);
            }
        });
        // The tag lets other code get the park back from the row view.
        itemView.setTag(bo);
        return itemView;
    }

    /**
     * Reads the text already set, so it must run after setText. The first matching group wins in
     * the order Market, Hospital, School, Cinema, House, Restroom, Sport, Park; e.g. a name with
     * both a Market and a Park keyword gets the market icon. With no match, default_icon is kept.
     */
    public static void setParkNameIcon(TextView textView) {
        String text = textView.getText().toString();
        int drawableId = R.drawable.default_icon;
        if (containsAny(Market, text)) {
            drawableId = R.drawable.market;
        } else if (containsAny(Hospital, text)) {
            drawableId = R.drawable.hospital;
        } else if (containsAny(School, text)) {
            drawableId = R.drawable.school;
        } else if (containsAny(Cinema, text)) {
            drawableId = R.drawable.cinema;
        } else if (containsAny(House, text)) {
            drawableId = R.drawable.house;
        } else if (containsAny(Restroom, text)) {
            drawableId = R.drawable.restroom;
        } else if (containsAny(Sport, text)) {
            drawableId = R.drawable.sport;
        } else if (containsAny(Park, text)) {
            drawableId = R.drawable.park;
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
    }

    /**
     * Plain substring test that stops at the first hit; an empty array gives false.
     */
    private static boolean containsAny(String[] items, String text) {
        boolean result = false;
        for (String item : items) {
            if (text.contains(item)) {
                result = true;
                break;
            }
        }
        return result;
    }
}
