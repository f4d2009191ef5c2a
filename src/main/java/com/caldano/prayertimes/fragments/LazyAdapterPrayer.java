package com.caldano.prayertimes.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldano.prayertimes.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * List adapter for the prayer rows Solat_Fragment builds. Each row shows the title and the time,
 * the azan icon by thumb_url ("1" azan on, "2" azan off, "3" none) and the highlight of the
 * current prayer when highlight_status is "1".
 */
public class LazyAdapterPrayer extends BaseAdapter {

    private final Activity activity;
    private final ArrayList<HashMap<String, String>> data;
    private final LayoutInflater inflater;

    public LazyAdapterPrayer(Activity a, ArrayList<HashMap<String, String>> d) {
        activity = a;
        data = d;
        inflater = LayoutInflater.from(a);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (vi == null) {
            vi = inflater.inflate(R.layout.list_row_prayer, parent, false);
        }
        HashMap<String, String> row = data.get(position);

        ((TextView) vi.findViewById(R.id.title)).setText(row.get(Solat_Fragment.KEY_TITLE));
        ((TextView) vi.findViewById(R.id.duration)).setText(row.get(Solat_Fragment.KEY_DURATION));

        String gambar = row.get(Solat_Fragment.KEY_THUMB_URL);
        int icon;
        if ("1".equals(gambar)) {
            icon = R.drawable.ic_azan_on;
        } else if ("2".equals(gambar)) {
            icon = R.drawable.ic_azan_off;
        } else {
            icon = R.drawable.ic_azan_none;
        }
        ((ImageView) vi.findViewById(R.id.list_image)).setImageResource(icon);

        if ("1".equals(row.get(Solat_Fragment.KEY_HIGHLIGHT))) {
            vi.setBackgroundColor(activity.getResources().getColor(R.color.row_highlight));
        } else {
            vi.setBackgroundColor(Color.TRANSPARENT);
        }
        return vi;
    }
}
