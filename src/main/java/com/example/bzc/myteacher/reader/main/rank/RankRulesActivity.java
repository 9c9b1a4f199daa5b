/*
 * Static screen: init sets the rules layout and afterInitView sets the title and the back action.
 * There is no data loading and no state.
 */
package com.example.bzc.myteacher.reader.main.rank;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;

/**
 * The rules of the co-reading rankings, opened from the student and class rankings
 * (ReadListTogetherActivity, YueRankingReadActivity). It takes no extras; the rules are the text
 * of its layout.
 */
public class RankRulesActivity extends BaseActivity {

    @Override
    public void init() {
        setContentView(R.layout.activity_rank_rules);
    }

    @Override
    public void afterInitView() {
        setTitle("榜单规则");
        clickBack();
    }
}
