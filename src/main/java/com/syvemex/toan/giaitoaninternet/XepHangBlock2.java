/*
 * Shows the block-2 leaderboard in the xephangkhoi layout. The JSON fetched for block 2 at
 * construction is parsed in onCreateView into parallel rank, name, score, time and medal arrays,
 * which are handed to a RankingAdapter on listthongke after the five header labels are scaled to
 * the screen. A parsing failure is swallowed, so the header appears with an empty list.
 */
package com.syvemex.toan.giaitoaninternet;

import android.app.Fragment;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import app.media.WebService;

/**
 * Ranking list for block 2. The scores are fetched once, when the instance is
 * constructed.
 */
public class XepHangBlock2 extends Fragment {

    WebService ws = new WebService();
    ListView lvThongKe;
    /**
     * Must stay above jsonstring: field initializers run in textual order, so getTopScore would
     * otherwise receive 0. ws, above it, must likewise be initialized first.
     */
    int blockIndex = 2;
    /**
     * The fetch runs on whatever thread constructs this fragment, once per instance.
     */
    String jsonstring = ws.getTopScore(blockIndex);
    RankingAdapter tkadapter;

    /**
     * Scales a size given for a 540-pixel long edge to the longer screen side; e.g. 20 on a
     * 1920x1080 screen gives 1920*20/540 ≈ 71 px.
     */
    float scaleToScreen(float size) {
        return (Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels) * size) / 540f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager places the returned view in the
        // container.
        View xephangFrag = inflater.inflate(R.layout.xephangkhoi, container, false);

        //resize views
        xephangFrag.findViewById(R.id.txt1).getLayoutParams().width = (int) scaleToScreen(100);
        xephangFrag.findViewById(R.id.txt1).getLayoutParams().height = (int) scaleToScreen(20);
        xephangFrag.findViewById(R.id.txt2).getLayoutParams().width = (int) scaleToScreen(100);
        xephangFrag.findViewById(R.id.txt2).getLayoutParams().height = (int) scaleToScreen(20);
        xephangFrag.findViewById(R.id.txt3).getLayoutParams().width = (int) scaleToScreen(120);
        xephangFrag.findViewById(R.id.txt3).getLayoutParams().height = (int) scaleToScreen(20);
        xephangFrag.findViewById(R.id.txt4).getLayoutParams().width = (int) scaleToScreen(60);
        xephangFrag.findViewById(R.id.txt4).getLayoutParams().height = (int) scaleToScreen(20);
        xephangFrag.findViewById(R.id.txt5).getLayoutParams().width = (int) scaleToScreen(60);
        xephangFrag.findViewById(R.id.txt5).getLayoutParams().height = (int) scaleToScreen(20);

        ((TextView) xephangFrag.findViewById(R.id.txt1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(12));
        ((TextView) xephangFrag.findViewById(R.id.txt2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(12));
        ((TextView) xephangFrag.findViewById(R.id.txt3)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(12));
        ((TextView) xephangFrag.findViewById(R.id.txt4)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(12));
        ((TextView) xephangFrag.findViewById(R.id.txt5)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(12));
        //end resize views

        try {
            // Expects an object whose response array holds objects with userName, I_TotalScore and
            // I_TotalTime, all read as strings; any missing key throws and leaves the list empty.
            JSONObject obj = new JSONObject(jsonstring);
            JSONArray response = obj.getJSONArray("response");
            int length = response.length();
            String rankss[] = new String[length];
            String hoten[] = new String[length];
            String diem[] = new String[length];
            String thoigian[] = new String[length];
            Integer imageicons[] = new Integer[length];

            for (int i = 0; i < response.length(); i++) {
                JSONObject c = response.getJSONObject(i);
                String username = c.getString("userName");
                String i_totalscore = c.getString("I_TotalScore");
                String i_totaltime = c.getString("I_TotalTime");
                // Rank is the position plus one, so the order sent by the server is the ranking.
                rankss[i] = (i + 1) + "";
                hoten[i] = username;
                diem[i] = i_totalscore;
                thoigian[i] = i_totaltime;
                // Indices 0-49 get gold, 50-99 silver and the rest bronze; e.g. index 99 is rank
                // 100 with silver, and index 100 is rank 101 with bronze.
                if (i < 50) {
                    imageicons[i] = R.drawable.medalgoldicon;
                } else if (i > 49 && i < 100) {
                    imageicons[i] = R.drawable.medalsilvericon;
                } else {
                    imageicons[i] = R.drawable.medalbronzeicon;
                }
            }

            int displayWidth = getResources().getDisplayMetrics().widthPixels;
            int displayHeight = getResources().getDisplayMetrics().heightPixels;

            lvThongKe = (ListView) xephangFrag.findViewById(R.id.listthongke);
            tkadapter = new RankingAdapter(getActivity(), rankss, hoten, diem,
                    thoigian, blockIndex, imageicons, displayWidth, displayHeight);
            // Reached only when every entry parsed; after any error the list has no adapter.
            lvThongKe.setAdapter(tkadapter);

        } catch (Exception err) {
        }

        return xephangFrag;
    }

}
