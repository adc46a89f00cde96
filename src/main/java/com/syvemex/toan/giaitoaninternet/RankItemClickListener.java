/*
 * Handles a tap on one ranking row: the index fixed at construction picks a nickname from the
 * adapter's nicknames array, which is sent with the adapter's block to XepHangDetail before the
 * adapter's activity finishes.
 */
package com.syvemex.toan.giaitoaninternet;

import android.content.Intent;
import android.view.View;

class RankItemClickListener
implements View.OnClickListener
{

    /**
     * Index into adapter.nicknames; it is final, so the listener always reports the row it was
     * built with.
     */
    private final int position;
    final RankingAdapter adapter;

    RankItemClickListener(RankingAdapter rankingAdapter, int index)
    {
        super();
        adapter = rankingAdapter;
        position = index;
    }
    
    @Override
    public void onClick(View view)
    {
        String nickname = adapter.nicknames[position];
        Intent intent = new Intent(adapter.activity, XepHangDetail.class);
        // userName is the nickname, ";" and the block, for example "abc;2".
        intent.putExtra("userName", new StringBuilder(String.valueOf(nickname)).append(";").append(adapter.block).toString());
        adapter.activity.startActivity(intent);
        adapter.activity.finish();
    }
}
