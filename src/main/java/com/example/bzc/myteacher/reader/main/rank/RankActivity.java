/*
 * Shows two fragments in one container, a master list and a hot class list, and switches between
 * them with a pair of radio buttons. init sets the layout and binds the views. afterInitView reads
 * which list to open from the intent, adds or restores both fragments, and then attaches the radio
 * listener. Both fragments stay added while only one is shown, and currentFragment records that
 * one so the next switch can hide it. The checked button's text is white and the other's is
 * green_tv.
 */
package com.example.bzc.myteacher.reader.main.rank;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.base.BaseActivity;

public class RankActivity extends BaseActivity {

    @BindView(R.id.hot_radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.master_radio)
    RadioButton masterRadio;
    @BindView(R.id.hot_class_radio)
    RadioButton hotClassRadio;

    /**
     * Both fragments sit in R.id.hot_layout, under the tags "master" and "hotClass".
     */
    Fragment masterFragment;
    Fragment hotClassFragment;
    Fragment currentFragment;
    FragmentManager manager;

    private int hotType = 1;//1 shows the master list, anything else the hot class list

    @Override
    public void init() {
        setContentView(R.layout.activity_rank);
        // Must come after setContentView, because binding looks the views up in the window's
        // content.
        ButterKnife.bind(this);
    }

    @Override
    public void afterInitView() {
        // A missing extra gives 1, so the master list opens by default.
        hotType = getIntent().getIntExtra("hotType", 1);
        // initFragment runs before initRadio, so its setChecked call fires no listener. That is
        // why initFragment sets the text colours itself.
        initFragment();
        initRadio();
    }

    private void initFragment() {
        manager = getSupportFragmentManager();
        // After the activity is recreated, the manager may already hold these fragments. Reusing
        // them by tag keeps a second copy out of the container.
        masterFragment = manager.findFragmentByTag("master");
        hotClassFragment = manager.findFragmentByTag("hotClass");
        FragmentTransaction transaction = manager.beginTransaction();
        if (masterFragment == null) {
            masterFragment = new MasterFragment();
            transaction.add(R.id.hot_layout, masterFragment, "master");
        }
        if (hotClassFragment == null) {
            hotClassFragment = new HotClassFragment();
            transaction.add(R.id.hot_layout, hotClassFragment, "hotClass");
        }
        if (hotType == 1) {
            transaction.hide(hotClassFragment).show(masterFragment).commit();
            currentFragment = masterFragment;
            masterRadio.setChecked(true);
            masterRadio.setTextColor(getResources().getColor(R.color.white));
            hotClassRadio.setTextColor(getResources().getColor(R.color.green_tv));
        } else {
            transaction.hide(masterFragment).show(hotClassFragment).commit();
            currentFragment = hotClassFragment;
            hotClassRadio.setChecked(true);
            masterRadio.setTextColor(getResources().getColor(R.color.green_tv));
            hotClassRadio.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Shows the new fragment and hides the one in currentFragment in one transaction, then records
     * the new one. It relies on currentFragment being the fragment that is shown now.
     */
    private void selectFragment(Fragment fragment) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.show(fragment);
        transaction.hide(currentFragment);
        transaction.commit();
        currentFragment = fragment;
    }


    private void initRadio() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id, such as -1 after the group is cleared, matches no case and leaves
                // the screen as it is.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.master_radio:
                        masterRadio.setTextColor(getResources().getColor(R.color.white));
                        hotClassRadio.setTextColor(getResources().getColor(R.color.green_tv));
                        selectFragment(masterFragment);
                        break;
                    case R.id.hot_class_radio:
                        masterRadio.setTextColor(getResources().getColor(R.color.green_tv));
                        hotClassRadio.setTextColor(getResources().getColor(R.color.white));
                        selectFragment(hotClassFragment);
                        break;
                }
            }
        });
    }

    @OnClick(R.id.back_arrow)
    public void onClick(View view) {
        finish();
    }
}
